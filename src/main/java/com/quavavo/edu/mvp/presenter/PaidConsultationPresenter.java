/*
 * Relays two model calls to the view: an AccessToken request built from a RequestBody, and a
 * lookup that returns a list of OrderPay for an id. Each subscription passes a value to the
 * same-named view method and a failure, as code and message, to onError. No state is kept between
 * calls.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.OrderPay;
import com.quavavo.edu.mvp.contract.PaidConsultationContract;

import java.util.List;

import okhttp3.RequestBody;

public class PaidConsultationPresenter extends PaidConsultationContract.Presenter {
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }

    @Override
    public void orderPay(Long id) {
        // The id goes to the model as given, with no null check. The whole OrderPay list reaches
        // the view, and picking an entry or handling an empty list is left to the view.
        mModel.orderPay(id).subscribe(new BaseObserver<List<OrderPay>>() {
            @Override
            public void onNext(List<OrderPay> orderPay) {
                mView.orderPay(orderPay);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }
}
