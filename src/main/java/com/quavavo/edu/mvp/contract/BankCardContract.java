/*
 * MVP contract for one account's BankCard list. Presenter.cardGet(accountId) matches
 * Model.cardGet, whose List<BankCard> type is what View.cardGet accepts. accessToken turns a
 * request body into an AccessToken for the View, and onError reports failures by code and message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.BankCard;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface BankCardContract {
    interface Model extends BaseModel {
        Observable<AccessToken> accessToken(RequestBody accessTokenBody);

        Observable<List<BankCard>> cardGet(Long accountId);
    }

    interface View extends BaseView {
        void cardGet(List<BankCard> ordersvws);

        void accessToken(AccessToken accountResult);

        void onError(int i, String msg);
    }

    abstract class Presenter extends BasePresenter<BankCardContract.View, BankCardContract.Model> {
        public abstract void cardGet(Long accountId);

        public abstract void accessToken(RequestBody accessTokenBody);
    }
}
