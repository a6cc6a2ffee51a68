/*
 * Declares the three roles of the password and phone change screen. The Model returns an
 * Observable for each of four server calls, and the Presenter takes the same arguments. Each
 * result goes to the View method of the same name, and any failure goes to View.onError with a
 * code and message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.NewToken;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Password and phone changes: an SMS code (newToken to a given phone, usrToken to the account's
 * own phone), then accountInfoPut with that code.
 */
public interface ChangePasswordContract {
    interface Model extends BaseModel {
        Observable<NewToken> newToken(String pn);

        Observable<NewToken> usrToken(long accountId);

        Observable<Code> accountInfoPut(Long id, RequestBody body);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    interface View extends BaseView {
        void newToken(NewToken data);

        void usrToken(NewToken data);

        void accountInfoPut(Code data);

        void accessToken(AccessToken data);

        /**
         * Shared failure path of all four requests, so from this call alone the View cannot tell
         * which request failed.
         */
        void onError(int code, String msg);
    }

    abstract class Presenter extends BasePresenter<ChangePasswordContract.View, ChangePasswordContract.Model> {
        public abstract void newToken(String pn);

        public abstract void usrToken(long accountId);

        public abstract void accountInfoPut(Long id, RequestBody body);

        public abstract void accessToken(RequestBody body);
    }
}
