/*
 * Declares the View, Model and Presenter types for a screen that loads announcements filtered by
 * type and keyword, a list of Zixunlunbo items, and system settings. The last two loads take no
 * arguments. Each load yields a list matching the View callback of the same name, and onError
 * handles failures.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.entity.Zixunlunbo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface WelfareContract {

    interface View extends BaseView {
        void onError(int code, String message);

        void gonggaoGet(List<Announcement> bean);

        void zixunlunbo(List<Zixunlunbo> bean);

        void systemSetting(List<SystemSetting> bean);

        void accessToken(AccessToken bean);
    }

    interface Model extends BaseModel {
        /**
         * Only this load takes filter arguments, and the Presenter and Model declare them in the
         * same order.
         */
        Observable<List<Announcement>> gonggaoGet(String type, String keyword);

        Observable<List<Zixunlunbo>> zixunlunbo();

        Observable<List<SystemSetting>> systemSetting();

        Observable<AccessToken> accessToken(RequestBody body);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //公告
        public abstract void gonggaoGet(String type, String keyword);

        //资讯轮播
        public abstract void zixunlunbo();

        //系统设置
        public abstract void systemSetting();

        public abstract void accessToken(RequestBody body);
    }
}
