/*
 * Declares the MVP contract for Address records: Model methods return RxJava Observables, each
 * View callback of the same name accepts the emitted type, and Presenter's abstract methods take
 * the same arguments as the Model ones. Besides listing addresses, it covers adding, updating and
 * deleting them and refreshing the access token, and errors reach View.onError as a code and
 * message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Address;
import com.quavavo.edu.entity.Code;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface AddressContract {
    interface Model extends BaseModel {
        Observable<AccessToken> accessToken(RequestBody accessTokenBody);

        Observable<List<Address>> addressGet(Long accountId, String page, String uuid);

        /**
         * Update, add and delete share the shape (accountId, RequestBody) to Code, so only the
         * method name tells them apart.
         */
        Observable<Code> addressPut(Long accountId, RequestBody addressPutBody);

        Observable<Code> addressAdd(Long accountId, RequestBody addressPutBody);

        Observable<Code> addressDel(Long accountId, RequestBody addressPutBody);
    }

    interface View extends BaseView {
        void addressGet(List<Address> ordersvws);

        void addressPut(Code code);


        void accessToken(AccessToken accountResult);

        void addressAdd(Code code);

        void addressDel(Code code);


        void onError(int i, String msg);
    }

    abstract class Presenter extends BasePresenter<AddressContract.View, AddressContract.Model> {
        public abstract void addressGet(Long accountId, String page, String uuid);

        public abstract void addressAdd(Long accountId, RequestBody addressAddBody);

        public abstract void addressPut(Long accountId, RequestBody addressPutBody);

        public abstract void addressDel(Long accountId, RequestBody addressDelBody);

        public abstract void accessToken(RequestBody accessTokenBody);
    }
}
