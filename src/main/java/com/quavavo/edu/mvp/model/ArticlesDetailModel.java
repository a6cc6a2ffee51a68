/*
 * Implements the article-detail Model by delegating each call to the ApiRetrofit service. It
 * covers list queries that yield Messge, Write, Article, WritLike, WritScTwo, WritScGet and
 * WritUpGet items, and four posts that yield a Code. Every Observable is subscribed on the IO
 * scheduler and observed on the Android main thread. Most methods forward their arguments
 * unchanged, but some call a service method with a different name or supply fixed arguments
 * themselves.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Messge;
import com.quavavo.edu.entity.WritLike;
import com.quavavo.edu.entity.WritScGet;
import com.quavavo.edu.entity.WritScTwo;
import com.quavavo.edu.entity.WritUpGet;
import com.quavavo.edu.entity.Write;
import com.quavavo.edu.mvp.contract.ArticlesDetailContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ArticlesDetailModel implements ArticlesDetailContract.Model {

    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Messge>> writmessageGet(Long writId, Long state, int page, int limited) {
        // Delegates to the service's writOnline rather than a method named writmessageGet,
        // forwarding writId, state, page and limit in that order.
        return ApiRetrofit.getDefault().writOnline(writId, state, page, limited)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Write>> writTwo(String writId) {
        return ApiRetrofit.getDefault().writTwo(writId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<WritScTwo>> writScTwo(Long userId, String writeId) {
        // writeId stays a String here while userId is a Long, as the contract declares them.
        return ApiRetrofit.getDefault().writScTwo(userId,writeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Article>> writGet(String state) {
        // Only state comes from the caller: the first service argument is always null and the last
        // two are fixed at 10 and 0, so callers cannot change them without editing this line.
        return ApiRetrofit.getDefault().writGet(null, state, 10,0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<WritLike>> writLike(Long userId, int page, int limited) {
        return ApiRetrofit.getDefault().writLike(userId, page, limited)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> writScPost(Long userId, RequestBody body) {
        return ApiRetrofit.getDefault().writScPost(userId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> writMessageUpPost(Long writId, RequestBody body) {
        // This post is keyed by writId rather than a user id, unlike the other three posts here.
        return ApiRetrofit.getDefault().writMessageUpPost(writId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> writUpPost(Long userId, RequestBody body) {
        return ApiRetrofit.getDefault().writUpPost(userId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> writMessagePost(Long userId, RequestBody body) {
        return ApiRetrofit.getDefault().writMessagePost(userId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<WritScGet>> writScGet(Long writId, String access_token) {
        // The service receives a third argument fixed to the string "eq.1", which callers cannot
        // override.
        return ApiRetrofit.getDefault().writScGet(writId, access_token,"eq.1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<WritUpGet>> writUpGet(Long userId, String access_token) {
        // The third service argument is always null, so only the user id and access token vary.
        return ApiRetrofit.getDefault().writUpGet(userId, access_token, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
