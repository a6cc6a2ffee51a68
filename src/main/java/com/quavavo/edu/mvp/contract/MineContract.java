/*
 * Sets out the contract for the account screen: the Model fetches system settings, account info
 * for a Long id and an access token as Observables. The View receives each result through a
 * callback of the same name, plus onError for failures. The abstract Presenter mirrors the three
 * Model calls with void methods.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.SystemSetting;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface MineContract {

    interface Model extends BaseModel {
        Observable<List<SystemSetting>> systemSetting();

        /**
         * Emits a List<AccountInfo> even though it is asked for one id, so the View callback below
         * receives a list rather than a single object.
         */
        Observable<List<AccountInfo>> accountInfo(Long id);

        Observable<AccessToken> accessToken(RequestBody body);

    }

    interface View extends BaseView {

        void systemSetting(List<SystemSetting> data);

        void accountInfo(List<AccountInfo> data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    /**
     * Because it is nested in an interface, this abstract class is implicitly public and static,
     * so implementations extend MineContract.Presenter directly.
     */
    abstract class Presenter extends BasePresenter<MineContract.View, MineContract.Model> {

        public abstract void systemSetting();

        public abstract void accountInfo(Long id);

        public abstract void accessToken(RequestBody body);
    }

}
