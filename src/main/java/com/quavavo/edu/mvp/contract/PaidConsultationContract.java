/*
 * Holds the paid-consultation contract: the Model returns orderPay results for a Long id and an
 * access token as Observables. The View takes each result in a same-named callback or an error
 * through onError, and the Presenter mirrors both calls.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.OrderPay;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface PaidConsultationContract {
    interface Model extends BaseModel {
        /**
         * Emits a List<OrderPay> for a single id rather than one object, which is why the View
         * callback takes a list.
         */
        Observable<List<OrderPay>> orderPay(Long id);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    interface View extends BaseView {


        void orderPay(List<OrderPay> data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    abstract class Presenter extends BasePresenter<PaidConsultationContract.View, PaidConsultationContract.Model> {

        public abstract void orderPay(Long id);

        public abstract void accessToken(RequestBody body);


    }

}
