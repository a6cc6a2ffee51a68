/*
 * Backs the personal profile page: a token request, account info and its update, the user's posted
 * questions with details and answers, and an OSS upload token. Each method forwards to one
 * ApiRetrofit.getDefault() call and returns an Observable whose request runs on the IO scheduler
 * and emits on the Android main thread. No state is kept, so after accountInfoPut the caller must
 * request accountInfo again to see new data.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.entity.ZhuyeFabu;
import com.quavavo.edu.entity.ZhuyeHuida;
import com.quavavo.edu.mvp.contract.PersonalContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class PersonalModel implements PersonalContract.Model {


    @Override
    public Observable<AccessToken> accessToken(RequestBody object) {
        // Same token call as the other models, forwarded with the caller's body.
        return ApiRetrofit.getDefault().accessToken(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    /**
     * 显示个人资料页面接口
     */
    @Override
    public Observable<List<AccountInfo>> accountInfo(Long Preference) {
        return ApiRetrofit.getDefault().accountInfo(Preference)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 显示我发布的问题页面接口
     */
    @Override
    public Observable<List<Interactive>> exchangeGet(String account) {
        // Maps to the service's exchangeGet2 with the account string as its only argument, so no
        // Preference value is sent.
        return ApiRetrofit.getDefault().exchangeGet2(account)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取oss权限
     */
    @Override
    public Observable<OssUploadToken> ossUploadToken() {
        // No arguments are taken, so every caller gets the same request.
        return ApiRetrofit.getDefault().ossUploadToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 个人资料修改接口
     */
    @Override
    public Observable<Code> accountInfoPut(Long Preference, RequestBody object) {
        // The body is sent unchanged; the Code emission is the only result, and no updated account
        // data is returned.
        return ApiRetrofit.getDefault().accountInfoPut(Preference,object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 我发布的问题详情接口
     */
    @Override
    public Observable<List<ZhuyeFabu>> zhuyeFabu(Long object) {
        // The Long parameter named object is the only argument, forwarded to zhuyeFabu without a
        // Preference value.
        return ApiRetrofit.getDefault().zhuyeFabu(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * 全部回答
     */
    @Override
    public Observable<List<ZhuyeHuida>> zhuyeHuida(Long object) {
        // Like zhuyeFabu, this sends only the Long argument, here to zhuyeHuida, and returns the
        // ZhuyeHuida list unmapped.
        return ApiRetrofit.getDefault().zhuyeHuida(object)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
