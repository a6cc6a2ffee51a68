/*
 * Declares View, Model and Presenter that feed three lists to one View, next to the AccessToken
 * exchange: Notification by id, Expert through mationTuijian and Announcement through gonggaoGet.
 * Each Presenter method mirrors its Model method and returns void.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.Notification;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface ExpertContract {

    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void notification(List<Notification> entity);

        void mationTuijian(List<Expert> entity);

        void gonggaoGet(List<Announcement> entity);
    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<List<Notification>> notification(Long id);

        /**
         * This mationTuijian takes two ints, while ExpertHomepageContract declares a mationTuijian
         * that takes one String, so the two contracts are not interchangeable.
         */
        Observable<List<Expert>> mationTuijian(int integer, int  integer2);

        /**
         * Both filters are Strings passed as given.
         */
        Observable<List<Announcement>> gonggaoGet(String type, String status);
    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void notification(Long id);

        public abstract void mationTuijian(int integer, int  integer2);

        public abstract void gonggaoGet(String type, String status);
    }

}
