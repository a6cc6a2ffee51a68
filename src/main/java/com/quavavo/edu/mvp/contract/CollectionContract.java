/*
 * Declares the View, Model and Presenter for a screen that loads two lists by account id,
 * ExchangeScTwo and WritScTwo, next to the AccessToken exchange. Each Presenter method mirrors the
 * Model method of the same name and reports through the View callback of the same name.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.ExchangeScTwo;
import com.quavavo.edu.entity.WritScTwo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 类描述:收藏
 */

public interface CollectionContract {

    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void exchangeScTwo(List<ExchangeScTwo> entity);

        void writScTwo(List<WritScTwo> entity);
    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<List<ExchangeScTwo>> exchangeScTwo(Long id);

        /**
         * Unlike the call of the same name in HomepageContract, this writScTwo also takes a type
         * string, so the two contracts are not interchangeable.
         */
        Observable<List<WritScTwo>> writScTwo(Long id, String type);
    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void exchangeScTwo(Long  id);

        public abstract void writScTwo(Long  id, String  type);

    }

}
