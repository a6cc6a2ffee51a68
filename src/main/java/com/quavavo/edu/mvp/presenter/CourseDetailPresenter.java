/*
 * Relays the course-detail screen's eleven model requests to its view. Besides the token, these
 * return lists of CourseDetail, Coursenew, Comment, RecommendedCourse, CoursePayGet and PayInfo,
 * or a Code for the three posts. Every method has the same shape: it subscribes a BaseObserver,
 * passes onNext's payload to the view method with the same name, and sends any failure's code and
 * message to mView.onError. Because all eleven share that one error callback, a failure in
 * coursePayPost reaches the view exactly as a failure in courseGet would. The presenter holds no
 * state and does not order the requests.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Comment;
import com.quavavo.edu.entity.CourseDetail;
import com.quavavo.edu.entity.CoursePayGet;
import com.quavavo.edu.entity.Coursenew;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.CourseDetailContract;

import java.util.List;

import okhttp3.RequestBody;

public class CourseDetailPresenter extends CourseDetailContract.Presenter {
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody)
                .subscribe(new BaseObserver<AccessToken>() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        mView.onError(code, errorMsg);
                    }

                    @Override
                    public void onNext(AccessToken accessToken) {
                        mView.accessToken(accessToken);
                    }
                });
    }

    @Override
    public void coursetwoGet(Long id, String key) {
        // id and key go straight to mModel.coursetwoGet, and the whole List<CourseDetail> is
        // delivered to the view.
        mModel.coursetwoGet(id,key)
                .subscribe(new BaseObserver<List<CourseDetail>>() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        mView.onError(code, errorMsg);
                    }

                    @Override
                    public void onNext(List<CourseDetail> courseDetail) {
                        mView.coursetwoGet(courseDetail);
                    }
                });
    }

    @Override
    public void coursenew(Long id, Long id2) {
        // Both Long ids are passed in the same order they arrive, so swapping them at the call
        // site changes the request that is made.
        mModel.coursenew(id,id2) .subscribe(new BaseObserver<List<Coursenew>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<Coursenew> Coursenew) {

                mView.coursenew(Coursenew);
            }
        });
    }

    @Override
    public void courseplGet(Long id,Long userId) {
        // courseplGet and coursePayGet both take an id followed by a userId, forwarded in that
        // order.
        mModel.courseplGet(id,userId) .subscribe(new BaseObserver<List<Comment>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<Comment> comment) {

                mView.courseplGet(comment);
            }
        });
    }

    @Override
    public void courseExpertGet(String key, String key2, int pageNo, int key3) {

        // Two strings, a page number and an int are forwarded unchanged. No paging state lives
        // here, so the caller must track and advance pageNo itself.
        mModel.courseExpertGet(key,key2,pageNo,key3) .subscribe(new BaseObserver<List<RecommendedCourse>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<RecommendedCourse> RecommendedCourse) {

                mView.courseExpertGet(RecommendedCourse);
            }
        });

    }

    @Override
    public void coursePayGet(Long id,Long userId) {
        // The List<CoursePayGet> is forwarded whole; the presenter draws no conclusion from it,
        // not even whether it is empty.
        mModel.coursePayGet(id,userId) .subscribe(new BaseObserver<List<CoursePayGet>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<CoursePayGet> coursePayGet) {

                mView.coursePayGet(coursePayGet);
            }
        });
    }

    @Override
    public void courseMessagePost(Long id, RequestBody requestBody) {
        // courseMessagePost and messageUpPost share the same parameters and result type. Each
        // sends its Code to a different view method, so the view can tell which post answered.
        mModel.courseMessagePost(id,requestBody) .subscribe(new BaseObserver<Code>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(Code code) {

                mView.courseMessagePost(code);
            }
        });
    }

    @Override
    public void messageUpPost(Long id, RequestBody requestBody) {
        mModel.messageUpPost(id,requestBody) .subscribe(new BaseObserver<Code>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(Code code) {

                mView.messageUpPost(code);
            }
        });
    }

    @Override
    public void courseGet(String key) {
        // Takes only a key yet yields RecommendedCourse lists like courseExpertGet. Its results go
        // to mView.courseGet, so the view can keep the two lists apart.
        mModel.courseGet(key) .subscribe(new BaseObserver<List<RecommendedCourse>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<RecommendedCourse> RecommendedCourse) {

                mView.courseGet(RecommendedCourse);
            }
        });

    }

    @Override
    public void coursePayPost(Long id, RequestBody requestBody) {
        // The Code from this post is relayed to mView.coursePayPost, and nothing here waits for it
        // before payInfo can run, so the view must sequence payment steps.
        mModel.coursePayPost(id,requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(Code code) {
                mView.coursePayPost(code);
            }
        });
    }

    @Override
    public void payInfo(Long id, int payment) {
        // payment is an int passed unchanged alongside the id; the presenter gives it no meaning
        // of its own.
        mModel.payInfo(id,payment) .subscribe(new BaseObserver<List<PayInfo>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<PayInfo> pay) {

                mView.payInfo(pay);
            }
        });

    }
}
