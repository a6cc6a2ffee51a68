/*
 * Each request method forwards its arguments unchanged to the same-named mModel call and
 * subscribes a BaseObserver. Each success value is routed to the matching mView method, and each
 * failure goes to mView.onError with its code and message. Both the course list and the menu list
 * share that single error callback. The class itself holds no state.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Menu;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.RecommendedCourseContract;

import java.util.List;

import okhttp3.RequestBody;

public class RecommendedCoursePresenter extends RecommendedCourseContract.Presenter {
    /**
     * Passes the body straight to mModel.accessToken. The AccessToken it produces is delivered to
     * mView.accessToken.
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
     * Takes four filter and paging arguments, including a size count in place of the limit used in
     * RecommendPresenter. All four go to mModel unchanged, and the resulting RecommendedCourse
     * list goes to mView.courseGet.
     */
    @Override
    public void courseGet(String courseCategory,String courseType,int page,int size) {
        mModel.courseGet(courseCategory,courseType,page,size)
                .subscribe(new BaseObserver<List<RecommendedCourse>>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }


                    @Override
                    public void onNext(List<RecommendedCourse> recommendedCourses) {
                        mView.courseGet(recommendedCourses);
                    }
                });
    }

    /**
     * Takes no arguments. The List of Menu goes to mView.menuget, and failures go to
     * mView.onError.
     */
    @Override
    public void menuget() {
        mModel.menuget()
                .subscribe(new BaseObserver<List<Menu>>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }


                    @Override
                    public void onNext(List<Menu> menu) {
                        mView.menuget(menu);
                    }
                });
    }
}
