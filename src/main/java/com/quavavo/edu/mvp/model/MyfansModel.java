/*
 * Gives the fans page a token request and a paged list, each an Observable from
 * ApiRetrofit.getDefault() running on the IO scheduler and delivering on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Fans;
import com.quavavo.edu.mvp.contract.MyfansContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class MyfansModel implements MyfansContract.Model {


    @Override
    public Observable<AccessToken> accessToken(RequestBody object) {
        return ApiRetrofit.getDefault().accessToken(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    @Override
    public Observable<List<Fans>> toguanzhuGet(Long Preference, int page, int pageSize) {
        // page and pageSize are forwarded without range checks, so the caller must keep the paging
        // position.
        return ApiRetrofit.getDefault().toguanzhuGet(Preference,page,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
