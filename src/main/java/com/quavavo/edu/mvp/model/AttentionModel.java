/*
 * Implements the attention Model by delegating to the ApiRetrofit service for an access token and
 * for a user's Attention list. Requests run on the IO scheduler and results arrive on the Android
 * main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.mvp.contract.AttentionContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class AttentionModel implements AttentionContract.Model {

    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Attention>> guanzhuGet(Long userId, String type, String keyword, int page, int limited) {
        // All five arguments, including page and limit, pass through unchanged in the contract's
        // order.
        return ApiRetrofit.getDefault().guanzhuGet(userId, type, keyword,  page, limited)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
