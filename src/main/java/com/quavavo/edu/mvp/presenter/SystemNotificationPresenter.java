/*
 * Sends an access-token request and a notification-list request through mModel. Each gets a
 * BaseObserver that hands success values to the same-named mView method and passes errors to
 * mView.onError. The class holds no fields.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.SystemNotification;
import com.quavavo.edu.mvp.contract.SystemNotificationContract;

import java.util.List;

import okhttp3.RequestBody;

public class SystemNotificationPresenter extends SystemNotificationContract.Presenter {
    /**
     * Hands the body to mModel.accessToken. The resulting AccessToken goes to mView.accessToken.
     */
    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body)
                .subscribe(new BaseObserver<AccessToken>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code,error);

                    }


                    @Override
                    public void onNext(AccessToken accessToken) {
                        mView.accessToken(accessToken);
                    }
                });

    }

    /**
     * Takes no parameters. The List of SystemNotification goes to mView.tongzhiGet, and errors go
     * to the shared view error handler.
     */
    @Override
    public void tongzhiGet() {
        mModel.tongzhiGet()
                .subscribe(new BaseObserver<List<SystemNotification>>() {

                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }

                    @Override
                    public void onNext(List<SystemNotification> systemNotification) {
                        mView.tongzhiGet(systemNotification);
                    }
                });
    }
}
