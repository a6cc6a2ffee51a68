/*
 * Lays out the registration contract: register submits a RequestBody and emits a Code, newToken
 * emits a NewToken for a String emobId, and systemSetting loads settings. The View receives each
 * result in a same-named callback or an error through onError, and the Presenter mirrors the three
 * calls.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.NewToken;
import com.quavavo.edu.entity.SystemSetting;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface RegisterContract {
    interface Model extends BaseModel {
        Observable<Code> register(RequestBody body);

        /**
         * The only request in this contract keyed by a String rather than a body or a Long id.
         */
        Observable<NewToken> newToken(String emobId);

        /**
         * The Model here declares no accessToken method, so unlike the contracts around it, this
         * View has no accessToken callback.
         */
        Observable<List<SystemSetting>> systemSetting();
    }

    interface View extends BaseView {
        void register(Code data);

        void newToken(NewToken data);

        void systemSetting(List<SystemSetting> data);

        void onError(int coed, String msg);

    }

    abstract class Presenter extends BasePresenter<RegisterContract.View, RegisterContract.Model> {

        public abstract void register(RequestBody body);

        public abstract void newToken(String emobId);

        public abstract void systemSetting();
    }

}
