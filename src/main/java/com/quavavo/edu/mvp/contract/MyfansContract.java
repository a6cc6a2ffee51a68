/*
 * Pairs a paged toguanzhuGet request, which emits a List of Fans, with an access-token request.
 * The View gets each result through a matching callback or onError, and the abstract Presenter
 * mirrors both calls.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Fans;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface MyfansContract {
    interface Model extends BaseModel {
        /**
         * page and pageSize are primitive ints and cannot be null, unlike the boxed Long id; the
         * contract puts no range on any of them.
         */
        Observable<List<Fans>> toguanzhuGet(Long id, int page, int pageSize);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    interface View extends BaseView {

        void toguanzhuGet(List<Fans> data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    abstract class Presenter extends BasePresenter<MyfansContract.View, MyfansContract.Model> {

        public abstract void toguanzhuGet(Long id, int page, int pageSize);

        public abstract void accessToken(RequestBody body);


    }

}
