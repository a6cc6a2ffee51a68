/*
 * Declares the View, Model and Presenter types for a product-listing screen. The Model returns
 * Observables of products and access tokens, the View has a callback of the same name and type for
 * each, and onError reports failures by code and message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Product;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface ScoresShopContract {

    interface View extends BaseView {
        void onError(int code, String message);

        void shopGet(List<Product> bean);

        void accessToken(AccessToken bean);
    }

    interface Model extends BaseModel {
        /**
         * Takes an access token, point and limited value, whereas the Presenter's shopGet takes a
         * type, page and size.
         */
        Observable<List<Product>> shopGet(String access_token, int point, int limited);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //兑换信息
        public abstract void shopGet(String type, int page, int size);
        public abstract void accessToken(RequestBody body);
    }
}
