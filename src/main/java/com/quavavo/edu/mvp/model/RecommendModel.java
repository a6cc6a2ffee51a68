/*
 * Backs the recommend screen with five calls: a token, a paged course list, a paged article list,
 * an announcement list filtered by category and type, and a post for a user to writUpPost. Each
 * method only forwards its arguments to ApiRetrofit.getDefault(), then sets threading so network
 * work runs on io and emissions reach the main thread. The class holds no fields, so nothing here
 * ties one call to another or fixes their order.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.RecommendContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class RecommendModel implements RecommendContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * Only sort, page and size reach courseGet; its second and third arguments are always null
     * here.
     */
    @Override
    public Observable<List<RecommendedCourse>> courseGet(String sort, int page, int size) {//推荐课程列表
        return ApiRetrofit.getDefault().courseGet( sort,null,null,page,size)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * Makes the same request as PopularArticlesModel.writGet: wenzhangOnline with a null second
     * argument.
     */
    @Override
    public Observable<List<Article>> writGet(Long userId, int page, int size) {//文章推荐列表
        return ApiRetrofit.getDefault().wenzhangOnline(userId,null,page,size)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * category and type are forwarded unchanged, with no paging.
     */
    @Override
    public Observable<List<Announcement>> gonggaoGet(String category, String type) {//公告列表展示
        return ApiRetrofit.getDefault().gonggaoGet(category,type)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    @Override
    public Observable<Code> writUpPost(Long userId, RequestBody body) {//去推文
        return ApiRetrofit.getDefault().writUpPost(userId,body)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
}
