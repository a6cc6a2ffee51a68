/*
 * Each public method forwards its arguments to the same-named mModel request and subscribes a
 * BaseObserver. Success values go to the matching mView method, and errors reach mView.onError
 * with the code and message intact. The writGet here takes a String area key, unlike the Long cid
 * taken by the writGet in RecommendPresenter.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.ReleaseContract;

import java.util.List;

import okhttp3.RequestBody;

public class ReleasePresenter extends ReleaseContract.Presenter {

    /**
     * Hands the body to mModel.accessToken. The AccessToken result goes to mView.accessToken.
     */
    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body)
                .subscribe(new BaseObserver<AccessToken>() {

                    @Override
                    public void onNext(AccessToken accessToken) {
                        mView.accessToken(accessToken);
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);

                    }
                });
    }

    /**
     * Passes category, type, page and size through unchanged. The RecommendedCourse list goes to
     * mView.courseExpertGet, and the paging values are not checked here.
     */
    @Override
    public void courseExpertGet(String courseCategory, String courseType,int page,int size) {
        mModel.courseExpertGet(courseCategory, courseType,page,size)
                .subscribe(new BaseObserver<List<RecommendedCourse>>() {

                    @Override
                    public void onNext(List<RecommendedCourse> recommendedCourse) {
                        mView.courseExpertGet(recommendedCourse);
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);

                    }
                });

    }

    /**
     * Pages Article results by a String key with page and limit as given. The list goes to
     * mView.writGet.
     */
    @Override
    public void writGet(String municipalOrcounty,int page,int limit) {
        mModel.writGet(municipalOrcounty,page,limit)
                .subscribe(new BaseObserver<List<Article>>() {

                    @Override
                    public void onNext(List<Article> article) {
                        mView.writGet(article);
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);

                    }
                });

    }


}
