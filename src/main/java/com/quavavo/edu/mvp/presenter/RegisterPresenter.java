/*
 * Relays three requests from the view through mModel and back, each with its own BaseObserver.
 * Each success value is handed to the mView method of the same name, and every error goes to
 * mView.onError. Nothing is stored between calls, so the caller decides the order of newToken,
 * register and systemSetting.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.NewToken;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.RegisterContract;

import java.util.List;

import okhttp3.RequestBody;

public class RegisterPresenter extends RegisterContract.Presenter {

    /**
     * Passes the String code to mModel.newToken. The NewToken result goes to mView.newToken.
     */
    @Override
    public void newToken(String code) {
        mModel.newToken(code)
                .subscribe(new BaseObserver<NewToken>() {


                    // Inside this callback, code means the int error code parameter, which shadows
                    // the outer String code argument of newToken.
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code,error);
                    }

                    @Override
                    public void onNext(NewToken newToken) {
                        mView.newToken(newToken);
                    }
                });

    }

    /**
     * Submits the body to mModel.register. The returned Code is passed to mView.register under the
     * parameter name mobileByMob.
     */
    @Override
    public void register(RequestBody body) {
        mModel.register(body)
                .subscribe(new BaseObserver<Code>() {


                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code,error);

                    }

                    @Override
                    public void onNext(Code mobileByMob) {
                        mView.register(mobileByMob);
                    }
                });

    }

    /**
     * Fetches the SystemSetting list with no arguments and hands it to mView.systemSetting.
     */
    @Override
        public void systemSetting() {
            mModel.systemSetting()
                    .subscribe(new BaseObserver<List<SystemSetting>>() {


                        @Override
                        public void onError(int code, String error) {
                            mView.onError(code, error);
                        }


                        @Override
                        public void onNext(List<SystemSetting> systemSetting) {
                            mView.systemSetting(systemSetting);
                        }
                    });

        }


}
