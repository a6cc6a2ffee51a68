/*
 * Supplies ExpertDetailsContract.Model with an AccountInfo list, a RecommendedCourse list and an
 * Article list, plus the access token, all by forwarding to ApiRetrofit.getDefault(). Every
 * Observable runs its request on the io scheduler and emits on the Android main thread. The class
 * keeps no state between calls.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.ExpertDetailsContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ExpertDetailsModel implements ExpertDetailsContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<AccountInfo>> accountInfo(Long userId) {
        return ApiRetrofit.getDefault().accountInfo(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<RecommendedCourse>> courseGet(String keyContent, String id, int i, int pageSize) {
        // The service's courseGet takes five arguments. The third is passed as null, with
        // keyContent and id ahead of it and i and pageSize after it.
        return ApiRetrofit.getDefault().courseGet(keyContent,id,null, i,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Article>> writGet(String keyContent, int i, int pageSize) {
        // The second argument of writGet is null here. ExpertHomepageModel calls the same method
        // with a user id in the first slot where this passes keyContent.
        return ApiRetrofit.getDefault().writGet(keyContent,null,i,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
