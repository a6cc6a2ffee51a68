/*
 * Provides the push-notification screen's calls: an access token, the push list for one user, and
 * a deletion request. All three call the shared ApiRetrofit client and return Observables that run
 * on the io scheduler and report on the main thread. Subscribing and disposing are left to the
 * caller.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Push;
import com.quavavo.edu.mvp.contract.PushNotificationContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class PushNotificationModel implements PushNotificationContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * The list is keyed only by userId, with no paging arguments.
     */
    @Override
    public Observable<List<Push>> tuisongGet(Long userId) {//获取消息推送列表
        return ApiRetrofit.getDefault().tuisongGet(userId)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * Unlike the list call, deletion takes no userId, so everything that identifies the entries
     * must travel in the body.
     */
    @Override
    public Observable<Code> tuisongPost(RequestBody body) {//消息推送删除
        return ApiRetrofit.getDefault().tuisongPost(body)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
}
