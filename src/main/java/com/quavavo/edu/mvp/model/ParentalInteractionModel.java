/*
 * Serves the parent-interaction screens: listing offline and online questions, stage questions and
 * like records, and posting questions, answers, likes and offline answers. Every method forwards
 * to one ApiRetrofit.getDefault() call, often under a different service method name, and returns
 * an Observable whose request runs on the IO scheduler and whose emission reaches subscribers on
 * the Android main thread. The class keeps no state, so paging and the order of post-then-reload
 * calls are up to the caller.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Answer;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.ExchangeDetail;
import com.quavavo.edu.entity.ExchangeDz;
import com.quavavo.edu.entity.ExchangeScGet;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.mvp.contract.ParentalInteractionContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 父母互动
 */
public class ParentalInteractionModel implements ParentalInteractionContract.Model {

    @Override
    public Observable<AccessToken> accessToken(RequestBody object) {
        return ApiRetrofit.getDefault().accessToken(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 离线问题
     */
    @Override
    public Observable<List<Answer>> meetingExchangeGet(Long Preference, Long userId, int page, int pageSize) {
        // Maps to the service's hudongOnline call; Preference, userId, page and pageSize are
        // forwarded unchanged and in that order.
        return ApiRetrofit.getDefault().hudongOnline(Preference,userId,page,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 当前阶段问题
     */
    @Override
    public Observable<List<ExchangeDetail>> exchangeTwo(String query) {
        // Takes only a query string, with no Preference argument, and forwards it to exchangeTwo
        // as given.
        return ApiRetrofit.getDefault().exchangeTwo(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    /**
     * 上线视频问题
     */
    @Override
    public Observable<Code> exchangeScAdd(Long Preference,RequestBody object) {
        // Sends the body to exchangeScAdd unchanged; the Code emission reports the outcome.
        return ApiRetrofit.getDefault().exchangeScAdd(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 上线视频回答
     */
    @Override
    public Observable<Code> exchangeUpPost(Long Preference,RequestBody object) {
        // Forwards to exchangeUpPost with the same threading as the other posts.
        return ApiRetrofit.getDefault().exchangeUpPost(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 上线视频回答点赞
     */
    @Override
    public Observable<Code> exchangeDzPost(Long Preference,RequestBody object) {
        // Posts a like through exchangeDzPost; repeated calls each send their own request, since
        // nothing here deduplicates them.
        return ApiRetrofit.getDefault().exchangeDzPost(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取上线视频回答点赞
     */
    @Override
    public Observable<List<ExchangeDz>> exchangeDz(Long Preference,String pia000) {
        // The third service argument is always the fixed string "eq.1", so callers choose only
        // Preference and pia000.
        return ApiRetrofit.getDefault().exchangeDz(Preference,pia000,"eq.1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Like exchangeDz, this passes pia000 with the fixed "eq.1" third argument, but it calls
     * exchangeScGet and returns ExchangeScGet items.
     */
    @Override
    public Observable<List<ExchangeScGet>> exchangeScGet(Long Preference,String pia000) {
        return ApiRetrofit.getDefault().exchangeScGet(Preference,pia000,"eq.1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 提交离线问题的回答
     */
    @Override
    public Observable<Code> meetingExchangeAdd(Long Preference, RequestBody object) {
        // Maps to the service method spelled meetingExchangedd, passing Preference and the body
        // unchanged.
        return ApiRetrofit.getDefault().meetingExchangedd(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 在线问题
     */
    @Override
    public Observable<List<Interactive>> exchangeGet(String skey, int page, int pageSize) {
        // Unlike the interactive model's exchangeGet, this takes no Preference, and it forwards
        // skey, page and pageSize directly to the service's exchangeGet.
        return ApiRetrofit.getDefault().exchangeGet(skey,page,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
