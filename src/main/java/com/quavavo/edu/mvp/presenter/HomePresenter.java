/*
 * Serves a home screen with two requests, an access token and a user's notification list, each
 * forwarded to the model with its result or failure passed straight to the view.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Notification;
import com.quavavo.edu.mvp.contract.HomeContract;

import java.util.List;

import okhttp3.RequestBody;

public class HomePresenter extends HomeContract.Presenter{
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }
        });
    }

    /**
     * Failures from this request and the token request both reach mView.onError, which carries no
     * hint of which request they came from.
     */
    @Override
    public void notification(Long userId) {
        mModel.notification(userId).subscribe(new BaseObserver<List<Notification>>() {
            @Override
            public void onNext(List<Notification> notifications) {
                mView.notification(notifications);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
