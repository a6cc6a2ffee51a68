/*
 * Supplies the registration calls: exchanging a refresh token for a new token, submitting the
 * registration body, and reading system settings. Unlike the other models here, it has no
 * accessToken method, and newToken takes a plain string instead of a RequestBody. Each call
 * subscribes on io and emits on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.NewToken;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.RegisterContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class RegisterModel implements RegisterContract.Model {

    @Override
    public Observable<NewToken> newToken(String refreshToken) {//获取最新的token
        return ApiRetrofit.getDefault().newToken(refreshToken)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * The registration body is built by the caller and forwarded without checks.
     */
    @Override
    public Observable<Code> register(RequestBody requestBody) {//用户注册
        return ApiRetrofit.getDefault().register(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * Takes no arguments and returns the full list of SystemSetting entries.
     */
    @Override
    public Observable<List<SystemSetting>> systemSetting() {//系统设置获取
        return ApiRetrofit.getDefault().systemSetting()
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
}
