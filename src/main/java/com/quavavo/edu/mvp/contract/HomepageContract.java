/*
 * Declares View, Model and Presenter that load three lists by the same Long id: AccountInfo,
 * WritScTwo and ExchangeScTwo, next to the AccessToken exchange. Each Presenter method mirrors its
 * Model method and reports through the View callback of the same name.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.ExchangeScTwo;
import com.quavavo.edu.entity.WritScTwo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 类描述:个人主页
 */

public interface HomepageContract {

    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void accountInfo(List<AccountInfo> entity);

        void writScTwo(List<WritScTwo> entity);

        void exchangeScTwo(List<ExchangeScTwo> entity);

    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<List<AccountInfo>> accountInfo(Long id);

        /**
         * Takes only an id, whereas the writScTwo in CollectionContract also takes a type string,
         * so the two are not interchangeable.
         */
        Observable<List<WritScTwo>> writScTwo(Long id);

        Observable<List<ExchangeScTwo>> exchangeScTwo(Long id);

    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void accountInfo(Long id);

        public abstract void writScTwo(Long id);

        public abstract void exchangeScTwo(Long id);

    }

}
