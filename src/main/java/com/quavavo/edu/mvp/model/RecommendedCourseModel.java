/*
 * Serves the course-study screen: a token, a course list filtered by category and sort with
 * paging, and the menu list. Every method forwards to the shared ApiRetrofit client and returns an
 * Observable subscribed on io and observed on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Menu;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.RecommendedCourseContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class RecommendedCourseModel implements RecommendedCourseContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * category fills the first courseGet argument and sort the third, while the second is always
     * null. For example, category "a", sort "b", page 1 and size 10 go out as ("a", null, "b", 1,
     * 10).
     */
    @Override
    public Observable<List<RecommendedCourse>> courseGet(String category, String sort,int page, int size) {//课程学习列表展示
        return ApiRetrofit.getDefault().courseGet(category,null,sort,page,size)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * menuget takes no filter or paging arguments.
     */
    @Override
    public Observable<List<Menu>> menuget() {//目录列表展示
        return ApiRetrofit.getDefault().menuget()
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
}
