/*
 * Declares View, Model and Presenter for two parallel lists, tongzhiDz and tongzhiPl. Each is
 * fetched by a Long id and delivered to the View callback of the same name. Both calls have the
 * same signature shape, so they differ only in the element type they emit.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.TongzhiDz;
import com.quavavo.edu.entity.TongzhiPl;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 类描述:动态接口
 */

public interface DynamicContract {

    //MVP 模式--view层
    interface View extends BaseView{

        /**
         * Shared failure callback for both list calls and the token exchange.
         */
        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void tongzhiDz(List<TongzhiDz> entity);

        void tongzhiPl(List<TongzhiPl> entity);
    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<List<TongzhiDz>> tongzhiDz(Long id);

        Observable<List<TongzhiPl>> tongzhiPl(Long id);
    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void tongzhiDz(Long  id);

        public abstract void tongzhiPl(Long  id);

    }

}
