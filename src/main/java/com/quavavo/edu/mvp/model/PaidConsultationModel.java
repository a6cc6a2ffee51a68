/*
 * Supplies the paid-consultation screen with a token request and an order-payment list. Each runs
 * on the IO scheduler and emits on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.OrderPay;
import com.quavavo.edu.mvp.contract.PaidConsultationContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class PaidConsultationModel implements PaidConsultationContract.Model {

    @Override
    public Observable<AccessToken> accessToken(RequestBody object) {
        return ApiRetrofit.getDefault().accessToken(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    @Override
    public Observable<List<OrderPay>> orderPay(Long Preference) {
        // Preference is the only argument, and the OrderPay list passes through unmapped.
        return ApiRetrofit.getDefault().orderPay(Preference)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
