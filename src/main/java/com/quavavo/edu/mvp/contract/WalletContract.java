/*
 * Declares the View, Model and Presenter types for a wallet screen: reading a user's totals as a
 * list of TotalMoney, and posting a request that yields a Code. Presenter and Model methods share
 * names and parameters, and each result type matches the View callback of the same name.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.TotalMoney;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface WalletContract {

    interface View extends BaseView {
        void onError(int code, String message);

        void total(List<TotalMoney> bean);

        void accessToken(AccessToken bean);

        void tixianPost(Code bean);
    }

    interface Model extends BaseModel {
        Observable<List<TotalMoney>> total(Long userId);

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<Code> tixianPost(Long userId, RequestBody body);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void total(Long userId);

        public abstract void accessToken(RequestBody body);

        public abstract void tixianPost(Long userId, RequestBody body);
    }
}
