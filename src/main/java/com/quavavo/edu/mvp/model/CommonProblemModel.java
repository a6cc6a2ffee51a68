/*
 * Serves CommonProblemContract.Model with two service calls: the access-token request and the
 * parameterless Help list. Both are routed through ApiRetrofit.getDefault(), with the work on the
 * io scheduler and delivery on the Android main thread.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Help;
import com.quavavo.edu.mvp.contract.CommonProblemContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class CommonProblemModel implements CommonProblemContract.Model {

    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Help>> helpGet() {
        // helpGet takes no user, sort or paging input, so every caller issues the identical
        // request.
        return ApiRetrofit.getDefault().helpGet()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
