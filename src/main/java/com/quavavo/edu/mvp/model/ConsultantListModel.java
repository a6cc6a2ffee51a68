/*
 * Implements ConsultantListContract.Model over ApiRetrofit.getDefault(). It fetches the Consultant
 * list from zixunshiorder, posts an order and requests an access token. All three are subscribed
 * on the io scheduler and emit on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Consultant;
import com.quavavo.edu.mvp.contract.ConsultantListContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ConsultantListModel implements ConsultantListContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Consultant>> zixunshiorder() {
        return ApiRetrofit.getDefault().zixunshiorder()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> orderPost(Long userId, RequestBody body) {
        // This is the same service call that ExpertHomepageModel.orderPost makes, so both take a
        // userId plus a caller-built body and return a Code.
        return ApiRetrofit.getDefault().orderPost(userId,body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
