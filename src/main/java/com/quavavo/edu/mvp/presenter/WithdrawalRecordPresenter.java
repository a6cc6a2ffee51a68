/*
 * Relays three withdrawal-related requests from the view to the model. Each method calls the model
 * method of the same name and subscribes a BaseObserver. That observer sends a success payload to
 * the matching mView method, or the error code and message to mView.onError. mModel and mView come
 * from WithdrawalRecordContract.Presenter.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Tixian;
import com.quavavo.edu.entity.WithdrawRecord;
import com.quavavo.edu.mvp.contract.WithdrawalRecordContract;

import java.util.List;

import okhttp3.RequestBody;

public class WithdrawalRecordPresenter extends WithdrawalRecordContract.Presenter{
    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onError(int errorCode, String error) {
                mView.onError(errorCode, error);
            }

            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }
        });
    }

    @Override
    public void tixianjil(Long accountId) {
        // tixianjil and tixianGet both take only the account id, but they deliver different lists
        // to separate view callbacks: Tixian here and WithdrawRecord below.
        mModel.tixianjil(accountId).subscribe(new BaseObserver<List<Tixian>>() {
            @Override
            public void onError(int errorCode, String error) {
                mView.onError(errorCode, error);
            }

            @Override
            public void onNext(List<Tixian> tixian) {
                mView.tixianjil(tixian);
            }
        });
    }

    @Override
    public void tixianGet(Long accountId) {
        // accountId is boxed and passed on unchecked, so a null value reaches the model as it is.
        mModel.tixianGet(accountId)
                .subscribe(new BaseObserver<List<WithdrawRecord>>() {
                    @Override
                    public void onError(int errorCode, String error) {
                        mView.onError(errorCode, error);
                    }
                    @Override
                    public void onNext(List<WithdrawRecord> withdrawRecord) {
                        mView.tixianGet(withdrawRecord);
                    }
                });
    }
}
