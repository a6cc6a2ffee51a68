/*
 * Provides the CollectionContract.Model data: the WritScTwo and ExchangeScTwo lists for a user,
 * plus the access-token call. Each list is taken from ApiRetrofit.getDefault(), runs on the io
 * scheduler, and its results are handed back on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.ExchangeScTwo;
import com.quavavo.edu.entity.WritScTwo;
import com.quavavo.edu.mvp.contract.CollectionContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class CollectionModel implements CollectionContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<WritScTwo>> writScTwo(Long userId, String sort) {
        // userId and sort reach the service unchanged. Only this list takes a sort key; the
        // ExchangeScTwo request takes the user id alone.
        return ApiRetrofit.getDefault().writScTwo(userId,sort)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<ExchangeScTwo>> exchangeScTwo(Long userId) {
        return ApiRetrofit.getDefault().exchangeScTwo(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
