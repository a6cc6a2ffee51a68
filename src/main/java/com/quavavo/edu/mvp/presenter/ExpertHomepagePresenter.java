/*
 * Relays an expert homepage screen's requests to the model and hands each result back to the view.
 * Every public method passes its arguments straight to the model method of the same name,
 * subscribes a BaseObserver to what that call returns, and in onNext forwards the payload
 * unchanged to the view method of the same name. All ten requests send their failures to the one
 * shared mView.onError, which gets only a code and a message, so that callback alone cannot tell
 * the view which request failed. The class keeps no fields of its own and depends on the inherited
 * mModel and mView being set before any method runs.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.ExpertHomepageContract;

import java.util.List;

import okhttp3.RequestBody;

public class ExpertHomepagePresenter extends ExpertHomepageContract.Presenter{
    /**
     * Results reach the view only through the observer callbacks, never through a return value.
     * The request body goes to the model untouched.
     */
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }

            // A failure of the token request ends here, in the same view callback that every other
            // request of this presenter uses.
            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * keyword, type, page and pageSize pass through without checks, so a zero or negative page
     * reaches the model as given. Each call delivers one page as a list, and whether it is
     * appended to earlier pages or replaces them is up to the view.
     */
    @Override
    public void courseExpertGet(String keyword, String type, int page, int pageSize) {
        mModel.courseExpertGet(keyword, type, page, pageSize).subscribe(new BaseObserver<List<RecommendedCourse>>() {
            @Override
            public void onNext(List<RecommendedCourse> recommendedCourses) {
                mView.courseExpertGet(recommendedCourses);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * The boxed Long expertId is handed to the model as is, null included, along with the sort and
     * status strings.
     */
    @Override
    public void guanzhuGet(Long expertId, String sort, String status, int page, int pageSize) {
        mModel.guanzhuGet(expertId, sort, status, page, pageSize).subscribe(new BaseObserver<List<Attention>>() {
            @Override
            public void onNext(List<Attention> attentions) {
                mView.guanzhuGet(attentions);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void writGet(String keyword, int page, int pageSize) {
        mModel.writGet(keyword, page, pageSize).subscribe(new BaseObserver<List<Article>>() {
            @Override
            public void onNext(List<Article> articles) {
                mView.writGet(articles);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * userIds is a single string, not a list, so several ids have to be combined before this call.
     */
    @Override
    public void mationExpertGet(String include, String userIds) {
        mModel.mationExpertGet(include, userIds).subscribe(new BaseObserver<List<Expert>>() {
            @Override
            public void onNext(List<Expert> experts) {
                mView.mationExpertGet(experts);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void mationTuijian(String include) {
        mModel.mationTuijian(include).subscribe(new BaseObserver<List<Expert>>() {
            @Override
            public void onNext(List<Expert> experts) {
                mView.mationTuijian(experts);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * This write and orderPost report success as a Code object rather than a list, and the view
     * decides what its fields mean.
     */
    @Override
    public void guanzhuPost(Long userId, RequestBody requestBody) {
        mModel.guanzhuPost(userId, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.guanzhuPost(code);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void orderPost(Long userId, RequestBody requestBody) {
        mModel.orderPost(userId, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.orderPost(code);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * The int mode is forwarded without being read here, so the model or the server decides which
     * values are valid.
     */
    @Override
    public void payInfo(Long id, int mode) {
        mModel.payInfo(id, mode).subscribe(new BaseObserver<List<PayInfo>>() {
            @Override
            public void onNext(List<PayInfo> payInfos) {
                mView.payInfo(payInfos);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * Takes no arguments and hands the whole settings list to the view, which picks out any single
     * setting itself.
     */
    @Override
    public void systemSetting() {
        mModel.systemSetting().subscribe(new BaseObserver<List<SystemSetting>>() {
            @Override
            public void onNext(List<SystemSetting> systemSettings) {
                mView.systemSetting(systemSettings);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
