/*
 * Handles three view requests through the model: the AccessToken request, an OssUploadToken fetch,
 * and an id-plus-body post answered by a Code. Each result is routed to the view method of the
 * same name, and every failure to onError with its code and message. Nothing here chains the token
 * fetch to the post, so the order of fetching a token, uploading and posting is managed by the
 * view.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.mvp.contract.PublishingIssueContract;

import okhttp3.RequestBody;

public class PublishingIssuePresenter extends PublishingIssueContract.Presenter {
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }
        });
    }

    @Override
    public void ossUploadToken() {
        // The upload token is not stored. A second call makes a second model request, and the view
        // gets the new token through ossUploadToken.
        mModel.ossUploadToken().subscribe(new BaseObserver<OssUploadToken>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(OssUploadToken ossUploadToken) {
                mView.ossUploadToken(ossUploadToken);
            }
        });
    }

    @Override
    public void exchangePost(Long id, RequestBody requestBody) {
        // The RequestBody is sent unchanged with the id, and nothing is checked before the request
        // starts.
        mModel.exchangePost(id, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(Code code) {
                mView.exchangePost(code);
            }
        });
    }
}
