/*
 * Declares the smallest contract in this group. Besides the AccessToken exchange, its Model offers
 * one call, helpGet, which takes no arguments and emits a List of Help that the Presenter hands to
 * View.helpGet.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Help;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface CommonProblemContract {

    //MVP 模式--view层
    interface View extends BaseView{

        /**
         * Receives failures from any of the calls below as an int code and a message.
         */
        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void helpGet(List<Help> entity);
    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<List<Help>> helpGet();
    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void helpGet();

    }

}
