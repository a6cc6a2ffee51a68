/*
 * Loads content for the release screen: a token, a paged expert-course list and a paged article
 * list, both filterable by category. Each method forwards to ApiRetrofit.getDefault() and returns
 * an Observable subscribed on io and observed on the main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.ReleaseContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ReleaseModel implements ReleaseContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }

    /**
     * sort goes first and category third in courseExpertGet, and the second argument is always
     * null; WatchCourseModel calls this endpoint the same way.
     */
    @Override
    public Observable<List<RecommendedCourse>> courseExpertGet(String sort, String category,int page, int size) {
        return ApiRetrofit.getDefault().courseExpertGet(sort,null,category,page,size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uses writGet, not wenzhangOnline, and keys the list by category rather than by userId; the
     * second argument is always null.
     */
    @Override
    public Observable<List<Article>> writGet(String category, int page, int size) {
        return ApiRetrofit.getDefault().writGet(category,null,page,size)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
}
