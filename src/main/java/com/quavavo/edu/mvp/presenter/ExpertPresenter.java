/*
 * Fetches data for an expert listing screen by forwarding each call to the model and passing the
 * observed result, unchanged, to the view method of the same name. All four requests share one
 * error path, mView.onError, which carries only a numeric code and a message. No state is kept
 * here, so the calls can be made in any order and each result is delivered on its own.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.Notification;
import com.quavavo.edu.mvp.contract.ExpertContract;

import java.util.List;

import okhttp3.RequestBody;

public class ExpertPresenter extends ExpertContract.Presenter{
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * This mationTuijian takes page and size and passes both through without bounds checks. One
     * call yields one list of experts.
     */
    @Override
    public void mationTuijian(int page, int size) {
        mModel.mationTuijian(page, size).subscribe(new BaseObserver<List<Expert>>() {
            @Override
            public void onNext(List<Expert> experts) {
                mView.mationTuijian(experts);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void gonggaoGet(String sort, String status) {
        mModel.gonggaoGet(sort, status).subscribe(new BaseObserver<List<Announcement>>() {
            @Override
            public void onNext(List<Announcement> announcements) {
                mView.gonggaoGet(announcements);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * userId is a boxed Long handed to the model as is, null included. A failure here and a
     * failure of the token request reach the same view callback.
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
