/*
 * Loads data for the system-notification screen: an access token and the notification list. Each
 * method forwards to ApiRetrofit.getDefault() and returns an Observable that does its work on the
 * io scheduler and delivers results on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.SystemNotification;
import com.quavavo.edu.mvp.contract.SystemNotificationContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class SystemNotificationModel implements SystemNotificationContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }

    /**
     * tongzhiGet takes no user or paging arguments, so the same request is sent for every caller.
     */
    @Override
    public Observable<List<SystemNotification>> tongzhiGet() {
        return ApiRetrofit.getDefault().tongzhiGet()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
