/*
 * Declares the View, Model and Presenter types for fetching the system notification list. The
 * request takes no arguments and yields a list of SystemNotification for the View's tongzhiGet
 * callback, and onError takes a code and message on failure.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.SystemNotification;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface SystemNotificationContract {

    interface View extends BaseView {
        void onError(int code, String message);

        void tongzhiGet(List<SystemNotification> bean);

        void accessToken(AccessToken bean);
    }

    interface Model extends BaseModel {
        Observable<List<SystemNotification>> tongzhiGet();

        Observable<AccessToken> accessToken(RequestBody body);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //系统通知
        public abstract void tongzhiGet();
        public abstract void accessToken(RequestBody body);
    }
}
