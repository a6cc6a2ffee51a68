/*
 * Supplies the calls behind publishing a question: an access token, an OSS upload credential, and
 * the post that submits the question body for a user. Each returned Observable subscribes on the
 * io scheduler and emits on the Android main thread. subscribeOn acts upstream wherever it sits,
 * so its place after observeOn does not change which thread runs the request.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.mvp.contract.PublishingIssueContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class PublishingIssueModel implements PublishingIssueContract.Model {

    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }

    /**
     * ossUploadToken takes no arguments, so the same request goes out for every caller.
     */
    @Override
    public Observable<OssUploadToken> ossUploadToken() {//获取OSS上传凭证
        return ApiRetrofit.getDefault().ossUploadToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * userId and the prepared body go straight through; nothing here validates the body before it
     * is sent.
     */
    @Override
    public Observable<Code> exchangePost(Long userId, RequestBody requestBody) {//提问题
        return ApiRetrofit.getDefault().exchangePost(userId,requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
