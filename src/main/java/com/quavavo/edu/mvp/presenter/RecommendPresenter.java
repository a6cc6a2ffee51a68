/*
 * Each public method passes its arguments unchanged to the mModel call of the same name and
 * subscribes a BaseObserver to the result. A value from onNext goes to the mView method of the
 * same name, and onError(int, String) forwards the code and message untouched to mView.onError.
 * All five requests therefore share one error path on the view. The class declares no fields, so
 * mModel and mView are inherited, and results come back to the view rather than as return values.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.RecommendContract;

import java.util.List;

import okhttp3.RequestBody;

public class RecommendPresenter extends RecommendContract.Presenter {

    /**
     * Hands the caller-built body to mModel.accessToken and gives the resulting AccessToken to
     * mView.accessToken. Nothing here reads or checks the body.
     */
    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body)
                .subscribe(new BaseObserver<AccessToken>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code,error);

                    }


                    @Override
                    public void onNext(AccessToken accessToken) {
                        mView.accessToken(accessToken);
                    }
                });

    }

    /**
     * Passes area, page and limit as given, so zero, negative or out-of-range paging values are
     * left to mModel. The RecommendedCourse list goes to mView.courseGet.
     */
    @Override
    public void courseGet(String area,int page,int limit) {
        mModel.courseGet(area,page,limit)
                .subscribe(new BaseObserver<List<RecommendedCourse>>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }

                    @Override
                    public void onNext(List<RecommendedCourse> recommendedCourse) {
                        mView.courseGet(recommendedCourse);

                    }
                });

    }

    /**
     * Uses the same paging pattern as courseGet but keys it by a boxed Long cid. A null cid is
     * passed on, not rejected here.
     */
    @Override
    public void writGet(Long cid,int page,int limit) {
        mModel.writGet(cid,page,limit)
                .subscribe(new BaseObserver<List<Article>>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }

                    @Override
                    public void onNext(List<Article> article) {
                        mView.writGet(article);

                    }
                });

    }

    /**
     * Requests Announcement items by two strings with no paging and hands the list to
     * mView.gonggaoGet.
     */
    @Override
    public void gonggaoGet(String municipalOrcounty,String pageStatus) {
        mModel.gonggaoGet(municipalOrcounty,pageStatus)
                .subscribe(new BaseObserver<List<Announcement>>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }


                    @Override
                    public void onNext(List<Announcement> announcement) {
                        mView.gonggaoGet(announcement);

                    }
                });

    }

    /**
     * Posts body for the given id and reports the returned Code to mView.writUpPost. Declaring
     * onNext before onError has no effect, because the order of methods in the anonymous class
     * does not matter.
     */
    @Override
    public void writUpPost(Long id, RequestBody body) {
        mModel.writUpPost(id,body)
                .subscribe(new BaseObserver<Code>() {
                    @Override
                    public void onNext(Code code) {
                        mView.writUpPost(code);
                    }



                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code,error);

                    }

                });
    }
}
