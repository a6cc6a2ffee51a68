/*
 * Feeds the expert-details view from four model requests: an access token, a paged List<Article>,
 * a List<AccountInfo> for an id, and a paged List<RecommendedCourse>. Each subscribes a
 * BaseObserver that passes its result to the view method of the same name and sends failures, with
 * code and message, to mView.onError. The presenter stores no page numbers, so paging state sits
 * entirely with the caller.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.ExpertDetailsContract;

import java.util.List;

import okhttp3.RequestBody;

public class ExpertDetailsPresenter extends ExpertDetailsContract.Presenter {
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody)  .subscribe(new BaseObserver<AccessToken>() {
        @Override
        public void onError(int code, String errorMsg) {

            mView.onError(code,errorMsg);
        }

        @Override
        public void onNext(AccessToken accessToken) {

            mView.accessToken(accessToken);
        }
    });
    }

    @Override
    public void writGet(String key, int pageNo, int key2) {
        // key, pageNo and key2 are passed in that order; another page means another call with a
        // different pageNo.
        mModel.writGet(key,pageNo,key2) .subscribe(new BaseObserver<List<Article>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<Article> article) {

                mView.writGet(article);
            }
        });
    }

    @Override
    public void accountInfo(Long id) {
        // accountInfo yields a list even for a single id, and the view receives it whole.
        mModel.accountInfo(id).subscribe(new BaseObserver<List<AccountInfo>>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code, errorMsg);
            }

            @Override
            public void onNext(List<AccountInfo> accountInfo) {
                mView.accountInfo(accountInfo);
            }
        });
    }

    @Override
    public void courseGet(String key, String key2, int pageNo, int key3) {
        // Four arguments are passed through in order, with the same shape as courseExpertGet in
        // CourseDetailPresenter, and the resulting list goes to mView.courseGet.
        mModel.courseGet(key, key2, pageNo, key3).subscribe(new BaseObserver<List<RecommendedCourse>>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code, errorMsg);
            }

            @Override
            public void onNext(List<RecommendedCourse> recommendedCourse) {
                mView.courseGet(recommendedCourse);
            }
        });
    }

}
