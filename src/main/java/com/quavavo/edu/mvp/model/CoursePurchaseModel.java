/*
 * Implements CoursePurchaseContract.Model by forwarding to ApiRetrofit.getDefault(): an
 * access-token request and the salesCourse list of CoursePurchase items for a user. Both run on
 * the io scheduler and are observed on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.CoursePurchase;
import com.quavavo.edu.mvp.contract.CoursePurchaseContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class CoursePurchaseModel implements CoursePurchaseContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<CoursePurchase>> salesCourse(Long userId) {
        // Sends one userId only; no paging or sort arguments are passed.
        return ApiRetrofit.getDefault().salesCourse(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
