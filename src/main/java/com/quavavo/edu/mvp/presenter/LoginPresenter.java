/*
 * Handles a login screen. login posts the request body and passes the Login result to the view,
 * while accessToken and systemSetting fetch a token and the settings list the same way. A failure
 * of any of the three calls is reported through mView.onError with a code and message.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Login;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.LoginContract;

import java.util.List;

import okhttp3.RequestBody;

public class LoginPresenter extends LoginContract.Presenter{
    /**
     * The request body goes to the model unchanged, so the caller builds the credentials. This
     * presenter stores nothing from the Login result.
     */
    @Override
    public void login(RequestBody requestBody) {
        mModel.login(requestBody).subscribe(new BaseObserver<Login>() {
            @Override
            public void onNext(Login login) {
                mView.login(login);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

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

    @Override
    public void systemSetting() {
        mModel.systemSetting().subscribe(new BaseObserver<List<SystemSetting>>() {
            @Override
            public void onNext(List<SystemSetting> systemSettings) {
                mView.systemSetting(systemSettings);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
