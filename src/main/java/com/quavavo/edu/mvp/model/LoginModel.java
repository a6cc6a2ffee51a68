/*
 * Supplies the login flow with a login call, a token request and system settings. Each wraps an
 * ApiRetrofit.getDefault() call so the request runs on the IO scheduler and the emission reaches
 * subscribers on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Login;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.LoginContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<Login>  login(RequestBody object){
        // The login body is forwarded as built by the caller; network failures reach onError on
        // the main thread too.
        return ApiRetrofit.getDefault().login(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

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
     * 获取系统设置
     */
    @Override
    public Observable<List<SystemSetting>> systemSetting() {
        // Takes no parameters, so the request does not depend on any login state held here.
        return ApiRetrofit.getDefault().systemSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
