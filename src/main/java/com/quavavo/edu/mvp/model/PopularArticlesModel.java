/*
 * Wraps three network calls for the popular-articles screen: getting an access token, loading a
 * page of articles for one user, and posting a request body for that user to the writUpPost
 * endpoint. Each method takes the shared client from ApiRetrofit.getDefault() and returns its
 * Observable with subscription moved onto the io scheduler and emissions delivered on the Android
 * main thread. The presenter's observer can therefore touch views directly.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.mvp.contract.PopularArticlesContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class PopularArticlesModel implements PopularArticlesContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * The second wenzhangOnline argument is always null; only userId, page and size vary from the
     * caller.
     */
    @Override
    public Observable<List<Article>> writGet(Long userId, int page, int size) {//推广文章列表展示
        return ApiRetrofit.getDefault().wenzhangOnline(userId,null,page,size)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * The caller builds the body; this method passes it on with userId and neither inspects nor
     * checks it.
     */
    @Override
    public Observable<Code> writUpPost(Long userId, RequestBody requestBody) {//去推文点赞
        return ApiRetrofit.getDefault().writUpPost(userId,requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
}
