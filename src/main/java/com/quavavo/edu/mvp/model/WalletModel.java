/*
 * Drives the wallet screen: an access token, the user's totals and a withdrawal request. All three
 * forward their arguments to the shared ApiRetrofit client and return Observables subscribed on io
 * and observed on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.TotalMoney;
import com.quavavo.edu.mvp.contract.WalletContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WalletModel implements WalletContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }

    /**
     * total is keyed by a single userId yet returns a List of TotalMoney.
     */
    @Override
    public Observable<List<TotalMoney>> total(Long userId) {//我的钱包
        return ApiRetrofit.getDefault().total(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Whatever the withdrawal needs travels in the body; this method checks nothing before sending
     * it.
     */
    @Override
    public Observable<Code> tixianPost(Long userId, RequestBody body) {//提现
        return ApiRetrofit.getDefault().tixianPost(userId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
