/*
 * Backs ConfirmExchangeContract.Model with the service calls for confirming an exchange: the
 * access token, the Product list, the user's Address list and the shopBuyPost submission. Each
 * builds its Observable from ApiRetrofit.getDefault() and runs the request on the io scheduler.
 * The Product, Address or Code results are delivered on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Address;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Product;
import com.quavavo.edu.mvp.contract.ConfirmExchangeContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ConfirmExchangeModel implements ConfirmExchangeContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Product>> shopGet(String keyContent, String id, int i, int pageSize) {
        // keyContent, id, i and pageSize reach shopGet in that order, unchanged.
        return ApiRetrofit.getDefault().shopGet(keyContent,id, i,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Address>> addressGet(Long userId, String keyContent, String id) {
        return ApiRetrofit.getDefault().addressGet(userId,keyContent,id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> shopBuyPost(Long userId, RequestBody body) {
        // The order body is a RequestBody built by the caller and sent alongside userId. The reply
        // is a single Code rather than a list.
        return ApiRetrofit.getDefault().shopBuyPost(userId,body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
