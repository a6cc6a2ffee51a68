/*
 * Forwards each BuyCourseContract.Model call to the service from ApiRetrofit.getDefault(). The
 * request is subscribed on the io scheduler, and results are delivered on the Android main thread.
 * The class holds no state.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.BuyCourse;
import com.quavavo.edu.mvp.contract.BuyCourseContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class BuyCourseModel implements BuyCourseContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<BuyCourse>> coursePay(Long userId) {
        // userId is passed through unchanged; nothing here checks it for null before it reaches
        // the service.
        return ApiRetrofit.getDefault().coursePay(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
