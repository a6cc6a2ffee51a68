/*
 * Links the common-problem view to two model requests: an access-token request and an
 * argument-free List<Help> fetch. Each result goes to the view method of the same name, and each
 * failure's code and message go to mView.onError.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Help;
import com.quavavo.edu.mvp.contract.CommonProblemContract;

import java.util.List;

import okhttp3.RequestBody;

public class CommonProblemPresenter extends CommonProblemContract.Presenter {
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code, errorMsg);
            }

            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }
        });
    }

    @Override
    public void helpGet() {
        // helpGet sends no arguments, so the model alone decides what is fetched. The List<Help>
        // is handed over as received, including when it is empty.
        mModel.helpGet() .subscribe(new BaseObserver<List<Help>>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code, errorMsg);
            }

            @Override
            public void onNext(List<Help> help) {
                mView.helpGet(help);
            }
        });
    }
}
