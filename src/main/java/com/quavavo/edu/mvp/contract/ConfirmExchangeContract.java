/*
 * Declares View, Model and Presenter for a flow that reads addresses and products and then posts a
 * purchase. The Presenter methods copy the Model signatures one to one and return void, which
 * leaves results to the View callbacks. shopBuyPost is the one write here, and its reply is a Code
 * rather than a list.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Address;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Product;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 类描述:确认兑换
 */

public interface ConfirmExchangeContract {

    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void addressGet(List<Address> entity);

        void shopGet(List<Product> entity);

        void shopBuyPost(Code entity);

    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<List<Address>> addressGet(Long  id, String  code1, String  code2);

        /**
         * The count arguments mix two Strings and two ints and are given in this order. Swapping
         * count2 and count3, or count5 and count6, still compiles because their types match.
         */
        Observable<List<Product>> shopGet(String count2, String  count3, int  count5, int  count6);

        Observable<Code> shopBuyPost(Long id, RequestBody body);

    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void addressGet(Long  id, String  code1, String  code2);

        public abstract void shopGet(String count2, String  count3, int  count5, int  count6);

        public abstract void shopBuyPost(Long id, RequestBody body);

    }

}
