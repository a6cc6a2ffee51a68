/*
 * Loads a personal homepage: account details plus two lists, writScTwo and exchangeScTwo, all
 * keyed by the same user id. Each method forwards the id to the model, subscribes a BaseObserver,
 * and relays either the list to the view method of the same name or the code and message to
 * mView.onError. The three user requests are independent of each other, so when several are issued
 * together their results can reach the view in any order.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.ExchangeScTwo;
import com.quavavo.edu.entity.WritScTwo;
import com.quavavo.edu.mvp.contract.HomepageContract;

import java.util.List;

import okhttp3.RequestBody;

public class HomepagePresenter extends HomepageContract.Presenter{
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * accountInfo returns a list even for one user id, and the view chooses which entry to show.
     */
    @Override
    public void accountInfo(Long userId) {
        mModel.accountInfo(userId).subscribe(new BaseObserver<List<AccountInfo>>() {
            @Override
            public void onNext(List<AccountInfo> accountInfos) {
                mView.accountInfo(accountInfos);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void writScTwo(Long userId) {
        mModel.writScTwo(userId).subscribe(new BaseObserver<List<WritScTwo>>() {
            @Override
            public void onNext(List<WritScTwo> writScTwos) {
                mView.writScTwo(writScTwos);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * Follows writScTwo step for step and differs only in the entity type it passes on.
     */
    @Override
    public void exchangeScTwo(Long userId) {
        mModel.exchangeScTwo(userId).subscribe(new BaseObserver<List<ExchangeScTwo>>() {
            @Override
            public void onNext(List<ExchangeScTwo> exchangeScTwos) {
                mView.exchangeScTwo(exchangeScTwos);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
