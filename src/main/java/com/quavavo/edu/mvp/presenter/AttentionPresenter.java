/*
 * Fetches the Attention list, and a token, for the attention screen. Each result goes to the view
 * method of the same name, and each failure goes to mView.onError.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.mvp.contract.AttentionContract;

import java.util.List;

import okhttp3.RequestBody;

public class AttentionPresenter extends AttentionContract.Presenter {
    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body).subscribe(new BaseObserver<AccessToken>(){

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onNext(AccessToken value) {
                mView.accessToken(value);
            }
        });
    }

    @Override
    public void guanzhuGet(Long id, String type, String keyword, int page, int pageSize) {
        // All five arguments, including page and pageSize, go to the model unchanged. The
        // presenter neither checks them nor keeps the returned page, which leaves any accumulation
        // across pages to the view.
        mModel.guanzhuGet(id, type, keyword, page, pageSize).subscribe(new BaseObserver<List<Attention>>(){

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onNext(List<Attention> value) {
                mView.guanzhuGet(value);
            }
        });
    }
}
