/*
 * MVP contract for a per-account list of SalesOrders. Presenter.salesOrders(accountId) matches
 * Model.salesOrders, whose List<SalesOrders> type is what View.salesOrders accepts. accessToken
 * turns a request body into an AccessToken for the View, and failures arrive in onError as a code
 * and message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.SalesOrders;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface AdvisoryListContract {
    interface Model extends BaseModel {
        Observable<AccessToken> accessToken(RequestBody accessTokenBody);

        Observable<List<SalesOrders>> salesOrders(Long accountId);
    }

    interface View extends BaseView {
        void salesOrders(List<SalesOrders> ordersvws);

        void accessToken(AccessToken accountResult);

        void onError(int i, String msg);
    }

    abstract class Presenter extends BasePresenter<AdvisoryListContract.View, AdvisoryListContract.Model> {
        public abstract void salesOrders(Long accountId);

        public abstract void accessToken(RequestBody accessTokenBody);
    }
}
