/*
 * Wraps the check-in endpoints of ApiRetrofit.getDefault() behind CheckInContract.Model: access
 * token, the SignInList list, the QianDaoIsseven status, the check-in post, system settings and
 * the MyIntegral list. Each method builds its service call when invoked and applies the io and
 * main-thread schedulers. No fields or shared state exist, so the methods can be called in any
 * order.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.MyIntegral;
import com.quavavo.edu.entity.QianDaoIsseven;
import com.quavavo.edu.entity.SignInList;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.CheckInContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class CheckInModel implements CheckInContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        // observeOn placed before subscribeOn still works. subscribeOn moves the upstream
        // subscription to io wherever it sits in the chain, while observeOn only governs what is
        // emitted downstream of it.
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<SignInList>> qiandaoGet(Long userId, String sort) {
        // sort is forwarded as a plain String with no validation, so the accepted values are
        // whatever the service takes.
        return ApiRetrofit.getDefault().qiandaoGet(userId, sort)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<QianDaoIsseven> qianDaoIsseven(Long userId) {
        return ApiRetrofit.getDefault().qianDaoIsseven(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> qiandaoPost(Long userId) {
        return ApiRetrofit.getDefault().qiandaoPost(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<SystemSetting>> systemSetting(String integral) {
        return ApiRetrofit.getDefault().systemSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<MyIntegral>> pointsmaxGet(Long userId) {
        return ApiRetrofit.getDefault().pointsmaxGet(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
