/*
 * Runs the search-detail screen's calls: an access token and a search for one user by keyword and
 * type. Each Observable subscribes on the io scheduler and emits on the Android main thread, so
 * the presenter can update views from its observer.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Search;
import com.quavavo.edu.mvp.contract.SearchDetailContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class SearchDetailModel implements SearchDetailContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }

    /**
     * userId, keyword and type are forwarded unchanged; an empty or null keyword is not checked
     * here.
     */
    @Override
    public Observable<List<Search>> sousuoOne(Long userId, String keyword,String type) {//搜索列表展示
        return ApiRetrofit.getDefault().sousuoOne(userId,keyword,type)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
}
