/*
 * Fetches the system setting list through the inherited mModel and hands it to the inherited
 * mView, which must both be set before systemSetting is called.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.AboutUsContract;

import java.util.List;

public class AboutUsPresenter extends AboutUsContract.Presenter {

    @Override
    public void systemSetting(){
        // The list from onNext goes to the view as received, and a failure goes to mView.onError
        // with its code and message.
        mModel.systemSetting().subscribe(new BaseObserver<List<SystemSetting>>(){

            @Override
            public void onNext(List<SystemSetting> value) {
                mView.systemSetting(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }
        });
    }
}
