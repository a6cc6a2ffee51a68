/*
 * Fetches data for the redemption-record screen: an access token and one user's record list. Both
 * calls go through ApiRetrofit.getDefault() and come back as Observables that subscribe on the io
 * scheduler and emit on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.RedemptionRecord;
import com.quavavo.edu.mvp.contract.RedemptionRecordContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class RedemptionRecordModel implements RedemptionRecordContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }

    /**
     * shopbuyGet gets userId plus two arguments that are always null, so this screen never
     * supplies the other two values.
     */
    @Override
    public Observable<List<RedemptionRecord>> shopbuyGet(Long userId) {//兑换记录列表
        return ApiRetrofit.getDefault().shopbuyGet(userId,null,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
