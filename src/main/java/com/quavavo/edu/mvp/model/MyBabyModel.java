/*
 * Covers reading, adding, editing and deleting baby records, plus an OSS upload-token request.
 * Each method forwards its arguments to the matching ApiRetrofit.getDefault() call and returns an
 * Observable whose request runs on the IO scheduler and whose result or error arrives on the
 * Android main thread. The class holds no state, so any refresh after a change has to be requested
 * by the caller.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Baby;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.mvp.contract.MyBabyContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 我的宝贝的model类，负责数据处理
 */
public class MyBabyModel implements MyBabyContract.Model {

    /**
     * 获取token接口
     */
    @Override
    public Observable<AccessToken> accessToken(RequestBody object) {
        return ApiRetrofit.getDefault().accessToken(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取宝贝的接口
     */
    @Override
    public Observable<List<Baby>> babyGet(Long Preference, String userId) {
        // userId is a String here, unlike the Long ids taken elsewhere, and goes to the service
        // unchanged alongside Preference.
        return ApiRetrofit.getDefault().babyGet(Preference,userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 新增宝贝接口
     */
    @Override
    public Observable<Code> babyPost(Long Preference, RequestBody object) {
        // The body is sent as built by the caller; the Code emission reports the outcome.
        return ApiRetrofit.getDefault().babyPost(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 编辑宝贝的接口
     */
    @Override
    public Observable<Code> babyPut(Long Preference, RequestBody object) {
        return ApiRetrofit.getDefault().babyPut(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Deletion sends a request body rather than a path id, and the target is whatever that body
     * names.
     */
    @Override
    public Observable<Code> babyDel(Long Preference,  RequestBody object) {
        return ApiRetrofit.getDefault().babyDel(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取oss权限
     */
    @Override
    public Observable<OssUploadToken> ossUploadToken() {
        // Takes no arguments, so every call asks for the same token.
        return ApiRetrofit.getDefault().ossUploadToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

}
