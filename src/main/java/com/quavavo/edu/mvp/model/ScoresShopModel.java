/*
 * Feeds the points-shop screen: an access token and a paged product list filtered by category.
 * Both methods call the shared ApiRetrofit client and return Observables whose network work runs
 * on io while results arrive on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Product;
import com.quavavo.edu.mvp.contract.ScoresShopContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ScoresShopModel implements ScoresShopContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }

    /**
     * The second shopGet argument is always null; only category, page and size come from the
     * caller.
     */
    @Override
    public Observable<List<Product>> shopGet(String category, int page, int size) {//积分商城列表
        return ApiRetrofit.getDefault().shopGet(category,null,page,size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
