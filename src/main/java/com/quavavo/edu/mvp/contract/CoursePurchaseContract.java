/*
 * Declares View, Model and Presenter for one list call, salesCourse, next to the shared
 * AccessToken exchange. salesCourse takes a Long id and yields CoursePurchase entries to
 * View.salesCourse, and onError is the View's path for failures.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.CoursePurchase;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 类描述:课程购买
 */

public interface CoursePurchaseContract {

    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void salesCourse(List<CoursePurchase> entity);
    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<List<CoursePurchase>> salesCourse(Long id);
    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void accessToken(RequestBody body);

        /**
         * Takes the same Long id as Model.salesCourse. Because this method returns void, its
         * result comes back only through the View callback.
         */
        public abstract void salesCourse(Long  id);
    }

}
