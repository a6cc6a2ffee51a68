/*
 * Loads the SalesOrders list for an id, and a token, for the view. Each result goes to the view
 * method of the same name, and each failure goes to the view's onError as an integer code and a
 * message.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.SalesOrders;
import com.quavavo.edu.mvp.contract.AdvisoryListContract;

import java.util.List;

import okhttp3.RequestBody;

public class AdvisoryListPresenter extends AdvisoryListContract.Presenter {

    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onNext(AccessToken value) {
                mView.accessToken(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void salesOrders(Long id) {
        // The id is handed to the model as given; this presenter does not check it for null.
        mModel.salesOrders(id).subscribe(new BaseObserver<List<SalesOrders>>() {
            @Override
            public void onNext(List<SalesOrders> value) {
                mView.salesOrders(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
