/*
 * Provides the search page's calls: a token, the user's search history, the hot keywords and a
 * history deletion. Both keyword lists use the SearchHot element type. Every method forwards to
 * ApiRetrofit.getDefault() and returns an Observable subscribed on io and observed on the main
 * thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.SearchHot;
import com.quavavo.edu.mvp.contract.SearchContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class SearchModel implements SearchContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }

    /**
     * History is keyed only by userId, with no paging arguments.
     */
    @Override
    public Observable<List<SearchHot>> historyGet(Long userId) {//历史搜索关键字
        return ApiRetrofit.getDefault().historyGet(userId)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * historyHot takes no arguments, so the same request is sent whoever the caller is.
     */
    @Override
    public Observable<List<SearchHot>> historyHot() {//热点搜索关键字
        return ApiRetrofit.getDefault().historyHot()
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * deleteHistory pairs userId with a body, and any choice of which entries to remove has to be
     * carried in that body.
     */
    @Override
    public Observable<Code> deleteHistory(Long userId, RequestBody body) {//删除历史搜索
        return ApiRetrofit.getDefault().deleteHistory(userId,body)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
}
