/*
 * Implements the bank-card Model by delegating to the ApiRetrofit service for an access token and
 * for a user's BankCard list. Each request is subscribed on the IO scheduler and observed on the
 * Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.BankCard;
import com.quavavo.edu.mvp.contract.BankCardContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class BankCardModel implements BankCardContract.Model {

    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<BankCard>> cardGet(Long userId) {
        // Only the user id is sent with the card query; no access token is passed.
        return ApiRetrofit.getDefault().cardGet(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
