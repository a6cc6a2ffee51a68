/*
 * Loads the points page: a token request, two points queries, account info and system settings.
 * Each method passes its arguments to ApiRetrofit.getDefault() and returns an Observable that does
 * the network work on the IO scheduler and emits on the Android main thread. No call uses
 * another's result here, so subscribers may combine them in any order.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.MonthScores;
import com.quavavo.edu.entity.MyIntegral;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.MyScoresContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 个人积分页面
 */
public class MyScoresModel implements MyScoresContract.Model {


    @Override
    public Observable<AccessToken> accessToken(RequestBody object) {
        return ApiRetrofit.getDefault().accessToken(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Returns a list of MyIntegral items for Preference; the list is not reduced or sorted here.
     */
    @Override
    public Observable<List<MyIntegral>> pointsmaxGet(Long Preference) {
        return ApiRetrofit.getDefault().pointsmaxGet(Preference)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the MonthScores list for Preference as received; grouping or totals are not computed
     * in this class.
     */
    @Override
    public Observable<List<MonthScores>> pointsGet(Long Preference) {
        return ApiRetrofit.getDefault().pointsGet(Preference)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    /**
     * 个人信息模块
     */
    @Override
    public Observable<List<AccountInfo>> accountInfo(Long Preference) {
        // Same account-info request as in the other models, forwarded with Preference.
        return ApiRetrofit.getDefault().accountInfo(Preference)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    /**
     * 获取系统设置
     */
    @Override
    public Observable<List<SystemSetting>> systemSetting() {
        // Takes no arguments, so every call makes the same settings request.
        return ApiRetrofit.getDefault().systemSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
