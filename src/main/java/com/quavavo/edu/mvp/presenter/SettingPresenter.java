/*
 * Forwards an access-token request and a logout request to mModel. Each result is routed through a
 * BaseObserver to the same-named mView method, and failures go to mView.onError.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.mvp.contract.SettingContract;

import okhttp3.RequestBody;

public class SettingPresenter extends SettingContract.Presenter {

    /**
     * Passes the body to mModel.accessToken. The AccessToken result is given to mView.accessToken.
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
     * Takes no arguments. The Code returned by mModel.logout goes to mView.logout, and errors are
     * reported through mView.onError.
     */
    @Override
    public void logout() {
        mModel.logout()
                .subscribe(new BaseObserver<Code>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code,error);

                    }


                    @Override
                    public void onNext(Code code) {
                        mView.logout(code);
                    }
                });

    }


}
