/*
 * Implements the ask-experts Model by delegating to the ApiRetrofit service for access tokens,
 * recommended courses, Expert lists, PayInfo, order and course-payment posts, OrdersvwGet lists
 * and system settings. Each Observable subscribes on the IO scheduler and emits on the Android
 * main thread. Two methods do not forward their call one to one: courseGet calls the service's
 * courseGet2, and mationTuijian adds fixed arguments.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.OrdersvwGet;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.AskExpertsContracrt;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class AskExpertsModel implements AskExpertsContracrt.Model {

    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<RecommendedCourse>> courseGet(String type) {
        // Routes to courseGet2, not to a service method named courseGet, passing the type
        // unchanged.
        return ApiRetrofit.getDefault().courseGet2(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Expert>> mationTuijian(String type) {
        // The caller supplies only type; the service also receives the fixed values 10 and 0.
        return ApiRetrofit.getDefault().mationTuijian(type,10,0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<PayInfo>> payInfo(Long userId, int point) {
        return ApiRetrofit.getDefault().payInfo(userId, point)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> coursePayPost(Long userId, RequestBody body) {
        // coursePayPost and orderPost share this shape: a user id plus a body built by the caller,
        // yielding a Code, with nothing added by the Model.
        return ApiRetrofit.getDefault().coursePayPost(userId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> orderPost(Long userId, RequestBody body) {
        return ApiRetrofit.getDefault().orderPost(userId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<OrdersvwGet>> ordersvwGet(Long userId, String access_token) {
        // Unlike the other queries here, this one passes the caller's access token alongside the
        // user id.
        return ApiRetrofit.getDefault().ordersvwGet(userId, access_token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<SystemSetting>> systemSetting() {
        return ApiRetrofit.getDefault().systemSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
