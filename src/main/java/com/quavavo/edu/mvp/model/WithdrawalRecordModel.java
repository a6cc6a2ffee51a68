/*
 * Serves the withdrawal-record screen: an access token and two per-user lists from separate
 * endpoints. tixianjil returns Tixian items and tixianGet returns WithdrawRecord items. Each call
 * subscribes on io and emits on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Tixian;
import com.quavavo.edu.entity.WithdrawRecord;
import com.quavavo.edu.mvp.contract.WithdrawalRecordContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WithdrawalRecordModel implements WithdrawalRecordContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }

    /**
     * Both list calls take only userId; they differ in endpoint and in element type.
     */
    @Override
    public Observable<List<Tixian>> tixianjil(Long userId) {
        return ApiRetrofit.getDefault().tixianjil(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<WithdrawRecord>> tixianGet(Long userId) {//提现记录明细
        return ApiRetrofit.getDefault().tixianGet(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
