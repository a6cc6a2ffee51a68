/*
 * Declares the View, Model and Presenter for a screen with one data call besides the AccessToken
 * exchange. notification takes a Long id and emits a List of Notification that reaches
 * View.notification. Both Presenter methods return void.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Notification;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 类描述:首页面
 */
public interface HomeContract {

    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void notification(List<Notification> entity);
    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<List<Notification>> notification(Long id);
    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View, Model>{

        public abstract void accessToken(RequestBody body);

        /**
         * Has the same signature as notification in ExpertContract.
         */
        public abstract void notification(Long id);
    }

}
