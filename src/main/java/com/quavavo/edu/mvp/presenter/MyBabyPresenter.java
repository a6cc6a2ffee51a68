/*
 * Manages a user's list of baby records. babyGet reads the list, babyPost, babyPut and babyDel
 * add, change and remove entries, and ossUploadToken fetches an upload token. Every method
 * forwards its arguments to the model, subscribes a BaseObserver, and passes either the result to
 * the view method of the same name or the code and message to mView.onError. The write calls
 * return only a Code and never reload the list, so the view shows the change itself, for example
 * by calling babyGet again.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Baby;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.mvp.contract.MyBabyContract;

import java.util.List;

import okhttp3.RequestBody;

public class MyBabyPresenter extends MyBabyContract.Presenter{
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * sort goes to the model without being read here, so the accepted values are set outside this
     * class.
     */
    @Override
    public void babyGet(Long userId, String sort) {
        mModel.babyGet(userId, sort).subscribe(new BaseObserver<List<Baby>>() {
            @Override
            public void onNext(List<Baby> babies) {
                mView.babyGet(babies);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void babyPost(Long userId, RequestBody requestBody) {
        mModel.babyPost(userId, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.babyPost(code);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void babyPut(Long userId, RequestBody requestBody) {
        mModel.babyPut(userId, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.babyPut(code);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * Deletion takes a request body instead of a record id, so userId and that body are the only
     * way the record to remove is identified.
     */
    @Override
    public void babyDel(Long userId, RequestBody requestBody) {
        mModel.babyDel(userId, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.babyDel(code);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * The upload token is delivered on its own and is not passed into babyPost or babyPut here, so
     * the view combines them.
     */
    @Override
    public void ossUploadToken() {
        mModel.ossUploadToken().subscribe(new BaseObserver<OssUploadToken>() {
            @Override
            public void onNext(OssUploadToken ossUploadToken) {
                mView.ossUploadToken(ossUploadToken);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
