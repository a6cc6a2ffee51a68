/*
 * Loads the welfare screen: a token, announcements by category and type, the zixunlunbo list and
 * system settings. Each method forwards to ApiRetrofit.getDefault() and returns an Observable
 * whose work runs on the io scheduler and whose results arrive on the Android main thread. The
 * class holds no state, so the calls have no required order.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.entity.Zixunlunbo;
import com.quavavo.edu.mvp.contract.WelfareContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WelfareModel implements WelfareContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * Same request as RecommendModel.gonggaoGet; category and type pass through unchanged.
     */
    @Override
    public Observable<List<Announcement>> gonggaoGet(String category, String type) {//公告列表展示
        return ApiRetrofit.getDefault().gonggaoGet(category,type)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * zixunlunbo takes no arguments.
     */
    @Override
    public Observable<List<Zixunlunbo>> zixunlunbo() {//资讯轮播
        return ApiRetrofit.getDefault().zixunlunbo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    /**
     * Same call as RegisterModel.systemSetting, returning the whole setting list with no filter
     * argument.
     */
    @Override
    public Observable<List<SystemSetting>> systemSetting() {//系统设置获取
        return ApiRetrofit.getDefault().systemSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
