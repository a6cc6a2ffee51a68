/*
 * Wraps the feedback screen's remote calls as Observables from the shared ApiRetrofit.getDefault()
 * service. Nothing is sent until a caller subscribes. subscribeOn(Schedulers.io()) runs the
 * request on the IO pool, and observeOn(AndroidSchedulers.mainThread()) delivers results and
 * errors on the UI thread, so subscribers can update views directly. The class keeps no state, so
 * the calls have no required order.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.IdeaGet;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.mvp.contract.FeedbackContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class FeedbackModel implements FeedbackContract.Model {

    /**
     * 获取token
     */
    @Override
    public Observable<AccessToken> accessToken(RequestBody object) {
        return ApiRetrofit.getDefault().accessToken(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取oss权限
     */
    @Override
    public Observable<OssUploadToken> ossUploadToken() {
        return ApiRetrofit.getDefault().ossUploadToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * 意见反馈
     */
    @Override
    public Observable<Code> ideaPost(Long Preference,RequestBody object) {
        // Preference and the body are forwarded unchanged, with no null check here; the Code
        // result arrives on the main thread.
        return ApiRetrofit.getDefault().ideaPost(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 意见反馈
     */
    @Override
    public Observable<List<IdeaGet>> ideGet(Long Preference) {
        // Preference is the only argument forwarded to the service.
        return ApiRetrofit.getDefault().ideGet(Preference)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
