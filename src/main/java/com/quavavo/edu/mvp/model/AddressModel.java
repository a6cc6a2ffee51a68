/*
 * Implements the address Model by handing each call straight to the service from
 * ApiRetrofit.getDefault(): listing a user's addresses, adding, updating and deleting one, and
 * fetching an access token. Every method applies the same scheduler pair, so the request runs on
 * RxJava's IO scheduler and emissions arrive on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Address;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.mvp.contract.AddressContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class AddressModel implements AddressContract.Model {

    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        // subscribeOn affects the upstream source wherever it sits in the chain, so placing it
        // after observeOn still moves the network call onto the IO scheduler.
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Address>> addressGet(Long userId, String access_token, String state) {
        // The user id, token and state filter are forwarded unchanged and in the same order.
        return ApiRetrofit.getDefault().addressGet(userId, access_token, state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> addressAdd(Long userId, RequestBody body) {
        return ApiRetrofit.getDefault().addressAdd(userId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> addressPut(Long userId, RequestBody body) {
        return ApiRetrofit.getDefault().addressPut(userId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> addressDel(Long userId, RequestBody body) {
        return ApiRetrofit.getDefault().addressDel(userId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
