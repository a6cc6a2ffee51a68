/*
 * Implements the advisory-list Model by delegating to the ApiRetrofit service for an access token
 * and for a user's SalesOrders list. Each Observable subscribes on the IO scheduler and emits on
 * the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.SalesOrders;
import com.quavavo.edu.mvp.contract.AdvisoryListContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class AdvisoryListModel implements AdvisoryListContract.Model {

    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<SalesOrders>> salesOrders(Long userId) {
        // Only the user id is sent; no access token is passed with this query.
        return ApiRetrofit.getDefault().salesOrders(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
