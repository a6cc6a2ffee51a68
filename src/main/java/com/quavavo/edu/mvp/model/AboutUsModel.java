/*
 * Fetches the system settings list through ApiRetrofit. The request runs on an IO thread via
 * subscribeOn, and results are delivered on the Android main thread via observeOn, so View
 * callbacks can update the UI directly.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.AboutUsContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AboutUsModel implements AboutUsContract.Model {

    @Override
    public Observable<List<SystemSetting>> systemSetting() {
        return ApiRetrofit.getDefault().systemSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
