/*
 * Drives the change-password screen. Each public method subscribes to the matching model
 * Observable with a BaseObserver and passes a successful value to the View method of the same
 * name. Failures of any call go to View.onError. mModel and mView are inherited from BasePresenter
 * and must be non-null whenever these methods run.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.NewToken;
import com.quavavo.edu.mvp.contract.ChangePasswordContract;

import okhttp3.RequestBody;

public class ChangePasswordPresenter extends ChangePasswordContract.Presenter {

    @Override
    public void newToken(String pn) {
        // Callbacks arrive on the main thread because the model already applies observeOn, so
        // mView is updated without switching threads here.
        mModel.newToken(pn).subscribe(new BaseObserver<NewToken>() {
            @Override
            public void onError(int code, String message) {
                // The code and message are passed on as BaseObserver produced them, with no
                // handling specific to this request.
                mView.onError(code, message);
            }

            @Override
            public void onNext(NewToken value) {
                mView.newToken(value);
            }
        });
    }

    @Override
    public void usrToken(long accountId) {
        mModel.usrToken(accountId).subscribe(new BaseObserver<NewToken>() {
            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onNext(NewToken value) {
                mView.usrToken(value);
            }
        });
    }

    @Override
    public void accountInfoPut(Long id, RequestBody body) {
        mModel.accountInfoPut(id, body).subscribe(new BaseObserver<Code>() {
            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onNext(Code value) {
                // The returned Code goes to the view unchanged; reading whether the change
                // succeeded is left to the view.
                mView.accountInfoPut(value);
            }
        });
    }

    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onNext(AccessToken value) {
                mView.accessToken(value);
            }
        });
    }
}
