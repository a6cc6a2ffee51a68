/*
 * Exposes the ChatContract.Model requests as Observables built on the ApiRetrofit.getDefault()
 * service: the access token, the Code lookup and the Chat fetch. Every method applies the same
 * pair of schedulers, so the network work is subscribed on the io pool while subscribers receive
 * values and errors on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Chat;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.mvp.contract.ChatContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ChatModel implements ChatContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> chatCode(Long userId, Boolean ts) {
        return ApiRetrofit.getDefault().chatCode(userId, ts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Chat> chat(Long sendid, Boolean jsonobject, Long spreadId, Long time) {
        // The four arguments reach the service in the declared order sendid, jsonobject, spreadId,
        // time, with no conversion or defaulting.
        return ApiRetrofit.getDefault().chat(sendid, jsonobject, spreadId, time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
