/*
 * Each of the nine public methods forwards its arguments unchanged to the same-named mModel
 * request and subscribes a BaseObserver to the result. The success value goes to the matching
 * mView method, and any error goes to mView.onError with its code and message. Several requests
 * return the same element type, so the view method name is the only thing that separates them.
 * coursetwoGet and coursetwoGetAll both yield CourseDetail lists, and courseExpertGet and
 * courseGet both yield RecommendedCourse lists. The class declares no fields and imposes no call
 * order.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.CourseDetail;
import com.quavavo.edu.entity.CourseLike;
import com.quavavo.edu.entity.Coursenew;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.WatchCourseContract;

import java.util.List;

import okhttp3.RequestBody;

public class WatchCoursePresenter extends WatchCourseContract.Presenter {
    /**
     * Hands the body to mModel.accessToken. The resulting AccessToken is delivered to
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
     * Requests CourseDetail entries for one userId and a String detailId. The list goes to
     * mView.coursetwoGet, kept separate from the list returned by coursetwoGetAll.
     */
    @Override
    public void coursetwoGet(Long userId, String detailId) {
        mModel.coursetwoGet(userId, detailId)
                .subscribe(new BaseObserver<List<CourseDetail>>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code,error);

                    }


                    @Override
                    public void onNext(List<CourseDetail> coursetwo) {
                        mView.coursetwoGet(coursetwo);
                    }
                });

    }

    /**
     * Passes category, type, page and size through as given, with no checks on the paging values.
     * The RecommendedCourse list goes to mView.courseExpertGet.
     */
    @Override
    public void courseExpertGet(String courseCategory, String courseType,int page,int size) {
        mModel.courseExpertGet(courseCategory, courseType,page,size)
                .subscribe(new BaseObserver<List<RecommendedCourse>>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }

                    @Override
                    public void onNext(List<RecommendedCourse> recommendedCourse) {
                        mView.courseExpertGet(recommendedCourse);
                    }
                });
    }

    /**
     * Takes userId, category and type with no paging arguments. The CourseDetail list is routed to
     * mView.coursetwoGetAll, not coursetwoGet.
     */
    @Override
    public void coursetwoGetAll(Long userId, String courseCategory, String courseType) {
        mModel.coursetwoGetAll(userId, courseCategory, courseType)
                .subscribe(new BaseObserver<List<CourseDetail>>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }

                    @Override
                    public void onNext(List<CourseDetail> coursetwo) {
                        mView.coursetwoGetAll(coursetwo);
                    }
                });


    }

    /**
     * Takes only courseType and returns RecommendedCourse entries through mView.courseGet. This
     * differs from courseExpertGet, which also takes category and paging values.
     */
    @Override
    public void courseGet(String courseType) {
        mModel.courseGet(courseType)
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
     * Passes id, the liked string, page and limit unchanged. The onNext parameter is named
     * recommendedCourse but holds a List of CourseLike, and it goes to mView.courseLike.
     */
    @Override
        public void courseLike(Long id,String liked,int page,int limit) {
            mModel.courseLike(id,liked,page,limit)
                    .subscribe(new BaseObserver<List<CourseLike>>() {

                        @Override
                        public void onNext(List<CourseLike> recommendedCourse) {
                            mView.courseLike(recommendedCourse);
                        }

                        @Override
                        public void onError(int code, String error) {
                            mView.onError(code, error);

                        }
                    });

        }

    /**
     * Requests one page of Attention entries for userId filtered by category and type. Zero or
     * negative page and limit values are not rejected here, and the list goes to mView.guanzhuGet.
     */
    @Override
    public void guanzhuGet(Long userId, String courseCategory, String courseType, int page, int limit) {
        mModel.guanzhuGet(userId, courseCategory, courseType, page, limit)
                .subscribe(new BaseObserver<List<Attention>>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }


                    @Override
                    public void onNext(List<Attention> attention) {
                        mView.guanzhuGet(attention);
                    }
                });

    }

    /**
     * Posts body for userId to mModel.guanzhuPost. The returned Code goes to mView.guanzhuPost,
     * and refreshing the guanzhuGet list is left to the caller.
     */
    @Override
    public void guanzhuPost(Long userId ,RequestBody body) {
        mModel.guanzhuPost(userId ,body)
                .subscribe(new BaseObserver<Code>() {


                    @Override
                    public void onNext(Code code) {
                        mView.guanzhuPost(code);
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);

                    }
                });

    }

    /**
     * Takes a userId and a courseId, both boxed Longs that are passed on even if null. The List of
     * Coursenew goes to mView.coursenew.
     */
    @Override
    public void coursenew(Long userId, Long courseId) {
        mModel.coursenew(userId, courseId)
                .subscribe(new BaseObserver<List<Coursenew>>() {

                    @Override
                    public void onNext(List<Coursenew> coursenew) {
                        mView.coursenew(coursenew);
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);

                    }
                });

    }

}
