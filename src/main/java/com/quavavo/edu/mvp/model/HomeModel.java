/*
 * Supplies the home screen with a token request and a notification list. Each is an Observable
 * from ApiRetrofit.getDefault() that does its network work on the IO scheduler and delivers on the
 * Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Notification;
import com.quavavo.edu.mvp.contract.HomeContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class HomeModel implements HomeContract.Model {
    /**
     *  获取身份验证接口
     */
    @Override
    public Observable<AccessToken> accessToken(RequestBody object) {
        return ApiRetrofit.getDefault().accessToken(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 主页通知
     */
    @Override
    public Observable<List<Notification>> notification(Long Preference) {
        // The service's emissions pass through unmapped, so the list arrives as the service sends
        // it, whether empty or not.
        return ApiRetrofit.getDefault().notification(Preference)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
