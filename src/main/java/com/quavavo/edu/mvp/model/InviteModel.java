/*
 * Provides the invite screen with a token request, system settings and account info. Each is an
 * Observable from ApiRetrofit.getDefault() with IO-thread requests and main-thread delivery.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.InviteContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 邀请好友model
 */
public class InviteModel implements InviteContract.Model {


    @Override
    public Observable<AccessToken> accessToken(RequestBody object) {
        return ApiRetrofit.getDefault().accessToken(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Takes no arguments, so the same request is made for every caller.
     */
    @Override
    public Observable<List<SystemSetting>> systemSetting() {
        return ApiRetrofit.getDefault().systemSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The interface method is spelled AccountInfo, like the entity type, but it maps to the
     * service's accountInfo call with Preference passed through.
     */
    @Override
    public Observable<List<AccountInfo>> AccountInfo(Long Preference) {
        return ApiRetrofit.getDefault().accountInfo(Preference)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
