/*
 * Handles the redemption-record page: a token request, a filtered list of prize orders and two
 * order actions. Each method forwards to ApiRetrofit.getDefault() and returns an Observable that
 * requests on the IO scheduler and delivers on the Android main thread. The class keeps no list,
 * so after an action the caller must query shopbuyGet again to see the change.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.RedemptionRecord;
import com.quavavo.edu.mvp.contract.PointsRecordContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class PointsRecordModel implements PointsRecordContract.Model {
    /**
     * 获取token
     */
    @Override
    public Observable<AccessToken> accessToken(RequestBody object) {
        return ApiRetrofit.getDefault().accessToken(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取商品兑换记录
     */
    @Override
    public Observable<List<RedemptionRecord>> shopbuyGet(Long Preference, String statuss, String cancel) {
        // statuss and cancel are passed to the service as given, so any filter syntax they need
        // must be built by the caller.
        return ApiRetrofit.getDefault().shopbuyGet(Preference,statuss,cancel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 签收奖品
     */
    @Override
    public Observable<Code> shopQianshou(Long Preference, RequestBody object) {
        // Forwards Preference and the body to shopQianshou; the Code emission is the only result.
        return ApiRetrofit.getDefault().shopQianshou(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 申请退货
     */
    @Override
    public Observable<Code> shopBuyTuihuan(Long Preference, RequestBody object) {
        // Same pattern as the sign-off call, sent to shopBuyTuihuan.
        return ApiRetrofit.getDefault().shopBuyTuihuan(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
