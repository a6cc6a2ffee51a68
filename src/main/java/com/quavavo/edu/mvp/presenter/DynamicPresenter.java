/*
 * Loads lists for the dynamic view from three model requests: accessToken, tongzhiPl and
 * tongzhiDz. Each payload goes to the view method of the same name, and each failure goes to
 * mView.onError. tongzhiPl and tongzhiDz each take one id and run as separate subscriptions, so
 * the view gets two independent callbacks and must merge them if it shows both together.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.TongzhiDz;
import com.quavavo.edu.entity.TongzhiPl;
import com.quavavo.edu.mvp.contract.DynamicContract;

import java.util.List;

import okhttp3.RequestBody;

public class DynamicPresenter extends DynamicContract.Presenter {
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody) .subscribe(new BaseObserver<AccessToken>() {
        @Override
        public void onError(int code, String errorMsg) {

            mView.onError(code,errorMsg);
        }

        @Override
        public void onNext(AccessToken accessToken) {

            mView.accessToken(accessToken);
        }
    });
    }

    @Override
    public void tongzhiPl(Long id) {
        mModel.tongzhiPl(id) .subscribe(new BaseObserver<List<TongzhiPl>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<TongzhiPl> tongzhiPl) {

                mView.tongzhiPl(tongzhiPl);
            }
        });
    }

    @Override
    public void tongzhiDz(Long id) {
        // Same id, separate request: a failure here reports through mView.onError without touching
        // any tongzhiPl list already delivered.
        mModel.tongzhiDz(id) .subscribe(new BaseObserver<List<TongzhiDz>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<TongzhiDz> TongzhiDz) {

                mView.tongzhiDz(TongzhiDz);
            }
        });
    }
}
