/*
 * Declares the View, Model and Presenter types for a settings screen. Besides fetching an access
 * token, its only request is logout, which takes no arguments and yields a Code for the View's
 * logout callback.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface SettingContract {

    interface View extends BaseView {
        void onError(int code, String message);

        void logout(Code bean);

        void accessToken(AccessToken bean);
    }

    interface Model extends BaseModel {
        Observable<Code> logout();

        Observable<AccessToken> accessToken(RequestBody body);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //注销
        public abstract void logout();

        public abstract void accessToken(RequestBody body);
    }
}
