/*
 * Fetches the two per-user lists behind DynamicContract.Model, TongzhiPl and TongzhiDz, plus the
 * access-token call. Each request comes from ApiRetrofit.getDefault(), is subscribed on the io
 * scheduler and reports to its subscriber on the Android main thread. The two lists are separate
 * requests with no shared state, so neither needs the other first.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.TongzhiDz;
import com.quavavo.edu.entity.TongzhiPl;
import com.quavavo.edu.mvp.contract.DynamicContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class DynamicModel implements DynamicContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<TongzhiPl>> tongzhiPl(Long userId) {
        return ApiRetrofit.getDefault().tongzhiPl(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<TongzhiDz>> tongzhiDz(Long userId) {
        // Same shape as tongzhiPl: one userId in and a list out, so the two can be requested side
        // by side.
        return ApiRetrofit.getDefault().tongzhiDz(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
