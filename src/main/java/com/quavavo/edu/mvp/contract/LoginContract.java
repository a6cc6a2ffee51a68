/*
 * Declares the login screen's contract as three nested types: a Model whose login, systemSetting
 * and accessToken calls each return an RxJava Observable, a View with a callback of the same name
 * that takes what each Observable emits, and an abstract Presenter tied to both through
 * BasePresenter's type parameters.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Login;
import com.quavavo.edu.entity.SystemSetting;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface LoginContract {

    interface Model extends BaseModel {
        Observable<Login> login(RequestBody body);

        Observable<List<SystemSetting>> systemSetting();

        Observable<AccessToken> accessToken(RequestBody body);

    }

    interface View extends BaseView {

        void login(Login data);

        void systemSetting(List<SystemSetting> data);

        void accessToken(AccessToken data);

        /**
         * The only failure callback this View declares, so all three request paths share it; the
         * parameter name coed is kept as written.
         */
        void onError(int coed, String msg);

    }

    /**
     * Presenter methods return void, so results reach the screen only through the View callbacks,
     * which match these methods one for one.
     */
    abstract class Presenter extends BasePresenter<LoginContract.View, LoginContract.Model> {

        public abstract void login(RequestBody body);

        public abstract void systemSetting();

        public abstract void accessToken(RequestBody body);

    }

}
