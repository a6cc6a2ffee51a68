/*
 * Drives a feedback screen. It can fetch an access token and an upload token, submit feedback
 * through ideaPost and read back earlier feedback through ideGet. Each method hands its arguments
 * to the model, subscribes a BaseObserver, and forwards either the result or the error code and
 * message to the view. Nothing here feeds the upload token into ideaPost, so if feedback depends
 * on an upload, the view has to arrange it between the two calls.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.IdeaGet;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.mvp.contract.FeedbackContract;

import java.util.List;

import okhttp3.RequestBody;

public class FeedbackPresenter extends FeedbackContract.Presenter {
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

    /**
     * Success is reported as a Code, not as the stored feedback, and this presenter does not
     * refresh the list from ideGet after posting.
     */
    @Override
    public void ideaPost(Long userId, RequestBody requestBody) {
        mModel.ideaPost(userId, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.ideaPost(code);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void ideGet(Long userId) {
        mModel.ideGet(userId).subscribe(new BaseObserver<List<IdeaGet>>() {
            @Override
            public void onNext(List<IdeaGet> ideaGets) {
                mView.ideGet(ideaGets);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
