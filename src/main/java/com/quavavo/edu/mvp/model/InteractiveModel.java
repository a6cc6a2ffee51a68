/*
 * Backs the interactive page with a token request, a paged list and two posting calls. Each call
 * goes to ApiRetrofit.getDefault() and returns an Observable that runs the request on the IO
 * scheduler and emits on the Android main thread. The class holds no state, so paging position
 * lives with the caller.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.mvp.contract.InteractiveContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 互动页面
 */
public class InteractiveModel implements InteractiveContract.Model {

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
     * 互动上线
     */
    @Override
    public Observable<List<Interactive>> exchangeGet(
            Long Preference, String skey, int page, int pageSize) {
        // Routes to the service's exchangeOnline call with null as the second argument, so skey
        // does not affect the request. page and pageSize are forwarded without bounds checks.
        return ApiRetrofit.getDefault().exchangeOnline(Preference,null,page,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 互动上线问题
     */
    @Override
    public Observable<Code> exchangeScAdd(Long Preference,RequestBody object) {
        // Preference and the body go to exchangeScAdd unchanged; the resulting Code is emitted on
        // the main thread.
        return ApiRetrofit.getDefault().exchangeScAdd(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 互动上线回答
     */
    @Override
    public Observable<Code> exchangeUpPost(Long Preference,RequestBody object) {
        // Same threading as the question post above, but sent to exchangeUpPost.
        return ApiRetrofit.getDefault().exchangeUpPost(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
