/*
 * Groups four user-page requests: a token, account info and two list queries. Each is forwarded to
 * ApiRetrofit.getDefault() and wrapped so the request runs on the IO scheduler while results and
 * errors arrive on the Android main thread. Nothing is cached in this class, and no call depends
 * on another having run first.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.ExchangeScTwo;
import com.quavavo.edu.entity.WritScTwo;
import com.quavavo.edu.mvp.contract.HomepageContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class HomepageModel implements HomepageContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody object) {
        return ApiRetrofit.getDefault().accessToken(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Writing observeOn and subscribeOn on one line gives the same threading as the other methods.
     */
    @Override
    public Observable<List<AccountInfo>> accountInfo(Long Preference) {
        return ApiRetrofit.getDefault().accountInfo(Preference)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<WritScTwo>> writScTwo(Long userId) {
        // Only userId is forwarded; the service's second argument is always null on this path, so
        // callers of this method cannot supply it.
        return ApiRetrofit.getDefault().writScTwo(userId,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Preference is passed through unchanged, and the list is not mapped before it reaches the
     * subscriber.
     */
    @Override
    public Observable<List<ExchangeScTwo>> exchangeScTwo(Long Preference) {
        return ApiRetrofit.getDefault().exchangeScTwo(Preference)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
