/*
 * Relays three requests to mModel and their results back to the view through separate BaseObserver
 * instances. Success values go to the mView method of the same name, and errors go to
 * mView.onError with their code and message. The class keeps no state, so any sequence such as
 * reading the total before calling tixianPost is left to the caller.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.TotalMoney;
import com.quavavo.edu.mvp.contract.WalletContract;

import java.util.List;

import okhttp3.RequestBody;

public class WalletPresenter extends WalletContract.Presenter {

    /**
     * Sends the body to mModel.accessToken. The AccessToken it produces goes to mView.accessToken.
     */
    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body)
                .subscribe(new BaseObserver<AccessToken>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code,error);

                    }


                    @Override
                    public void onNext(AccessToken accessToken) {
                        mView.accessToken(accessToken);
                    }
                });

    }

    /**
     * Fetches the TotalMoney entries for userId. The result is a List rather than one value, and
     * it is handed whole to mView.total.
     */
    @Override
    public void total(Long userId) {
        mModel.total(userId)
                .subscribe(new BaseObserver<List<TotalMoney>>() {

                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }


                    @Override
                    public void onNext(List<TotalMoney> totalMoney) {
                        mView.total(totalMoney);
                    }
                });

    }

    /**
     * Posts body for userId and passes the returned Code to mView.tixianPost. Nothing here
     * refreshes the total afterwards.
     */
    @Override
    public void tixianPost(Long userId, RequestBody body) {
        mModel.tixianPost(userId, body)
                .subscribe(new BaseObserver<Code>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }

                    @Override
                    public void onNext(Code code) {
                        mView.tixianPost(code);
                    }
                });
    }
}
