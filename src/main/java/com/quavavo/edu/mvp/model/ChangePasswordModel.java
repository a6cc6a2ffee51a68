/*
 * Implements the change-password model by forwarding each call to the Retrofit service from
 * ApiRetrofit.getDefault() and returning its Observable. Each Observable is subscribed on the IO
 * scheduler and delivers results on the Android main thread. No request is sent until a caller
 * subscribes.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.NewToken;
import com.quavavo.edu.mvp.contract.ChangePasswordContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class ChangePasswordModel implements ChangePasswordContract.Model {

    @Override
    public Observable<NewToken> newToken(String pn) {//短信验证码(指定手机号)
        // subscribeOn still decides where the request runs even though it comes after observeOn;
        // observeOn moves the emissions to the main thread so the view can be touched directly.
        return ApiRetrofit.getDefault().newToken(pn)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<NewToken> usrToken(long accountId) {//短信验证码(账号绑定的手机号)
        return ApiRetrofit.getDefault().usrToken(accountId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> accountInfoPut(Long id, RequestBody body) {//修改账号信息
        return ApiRetrofit.getDefault().accountInfoPut(id, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {//获取token
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
