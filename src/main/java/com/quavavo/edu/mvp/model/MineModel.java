/*
 * Feeds the personal-info screen with a token request, account info and system settings. Every
 * method forwards to ApiRetrofit.getDefault() and returns an Observable that runs on the IO
 * scheduler and emits on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.MineContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 个人信息的model类，负责数据处理
 */
public class MineModel implements MineContract.Model {

    @Override
    public Observable<AccessToken> accessToken(RequestBody object) {
        return ApiRetrofit.getDefault().accessToken(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<AccountInfo>> accountInfo(Long Preference) {
        // Preference is forwarded as is, with no null check before the request.
        return ApiRetrofit.getDefault().accountInfo(Preference)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<SystemSetting>> systemSetting() {
        // The settings list is returned unmapped.
        return ApiRetrofit.getDefault().systemSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
