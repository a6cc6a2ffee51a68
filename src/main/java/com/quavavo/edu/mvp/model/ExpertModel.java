/*
 * Implements ExpertContract.Model by forwarding to ApiRetrofit.getDefault() for the Expert list,
 * the Announcement list, the user's Notification list and the access token. Each Observable
 * subscribes on the io scheduler and delivers on the Android main thread. The class holds no
 * state, so the calls can be made in any order.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.Notification;
import com.quavavo.edu.mvp.contract.ExpertContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ExpertModel implements ExpertContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Expert>> mationTuijian(int i, int pageSize) {
        // null fills the first argument, so no user id is sent. ExpertHomepageModel.mationTuijian
        // instead sends a user id with the fixed literals 10 and 0.
        return ApiRetrofit.getDefault().mationTuijian(null,i,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Announcement>> gonggaoGet(String keyContent, String id) {
        return ApiRetrofit.getDefault().gonggaoGet(keyContent,id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Notification>> notification(Long userId) {
        return ApiRetrofit.getDefault().notification(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
