/*
 * Declares the View, Model and Presenter types for reading two per-user withdrawal lists:
 * tixianjil yields Tixian records and tixianGet yields WithdrawRecord records, both keyed by the
 * same user id. Each result reaches the View callback of the same name, and onError takes a code
 * and message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Tixian;
import com.quavavo.edu.entity.WithdrawRecord;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface WithdrawalRecordContract {

    interface View extends BaseView {
        void onError(int code, String message);

        void tixianjil(List<Tixian> bean);

        void tixianGet(List<WithdrawRecord> bean);

        void accessToken(AccessToken bean);
    }

    interface Model extends BaseModel {
        Observable<List<Tixian>> tixianjil(Long userId);

        Observable<List<WithdrawRecord>> tixianGet(Long userId);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //提现记录
        public abstract void tixianjil(Long userId);

        //提现申请记录
        public abstract void tixianGet(Long userId);

        public abstract void accessToken(RequestBody body);
    }
}
