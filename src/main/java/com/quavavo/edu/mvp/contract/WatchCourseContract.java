/*
 * Declares the View, Model and Presenter types for a course screen. It loads recommended and
 * expert courses, new courses by category, course details, follow lists and CourseLike lists, and
 * posts a follow change. Each Model Observable carries the type of the View callback with the same
 * name. courseGet and courseExpertGet both yield RecommendedCourse lists, and coursetwoGetAll and
 * coursetwoGet both yield CourseDetail lists.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.CourseDetail;
import com.quavavo.edu.entity.CourseLike;
import com.quavavo.edu.entity.Coursenew;
import com.quavavo.edu.entity.RecommendedCourse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface WatchCourseContract {

    interface View extends BaseView {
        void onError(int code, String message);

        void courseGet(List<RecommendedCourse> bean);

        void courseExpertGet(List<RecommendedCourse> bean);

        void coursenew(List<Coursenew> bean);

        void coursetwoGetAll(List<CourseDetail> bean);

        void guanzhuPost(Code bean);

        void guanzhuGet(List<Attention> bean);

        void coursetwoGet(List<CourseDetail> bean);

        void courseLike(List<CourseLike> bean);

        void accessToken(AccessToken bean);
    }

    interface Model extends BaseModel {
        Observable<List<RecommendedCourse>> courseGet(String kind);

        Observable<List<RecommendedCourse>> courseExpertGet(String type, String keyword, int page, int size);

        Observable<List<Coursenew>> coursenew(Long userId, Long categoryId);

        /**
         * The Model takes categoryId, type and keyword, while the Presenter's coursetwoGetAll
         * takes categoryId, categoryTwoId and type.
         */
        Observable<List<CourseDetail>> coursetwoGetAll(Long categoryId, String type, String keyword);

        Observable<List<Attention>> guanzhuGet(Long userId, String type, String keyword, int page, int size);

        Observable<List<CourseDetail>> coursetwoGet(Long categoryId, String type);

        /**
         * The Model takes an access token as its second argument where the Presenter's courseLike
         * takes a type; both then take a page number and a size or limit.
         */
        Observable<List<CourseLike>> courseLike(Long userId, String access_token, int page, int limited);

        /**
         * Posts a body built by the caller for the user and yields a Code, which the View receives
         * through guanzhuPost.
         */
        Observable<Code> guanzhuPost(Long userId, RequestBody body);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //推荐课程
        public abstract void courseGet(String kind);

        //名师推荐
        public abstract void courseExpertGet(String type, String keyword, int page, int size);

        public abstract void coursenew(Long userId, Long categoryId);

        //课程详情
        public abstract void coursetwoGetAll(Long categoryId, String categoryTwoId, String type);

        public abstract void coursetwoGet(Long categoryId, String type);

        //取消关注
        public abstract void guanzhuPost(Long userId, RequestBody body);

        //关注列表
        public abstract void guanzhuGet(Long userId, String type, String keyword, int page, int size);

        //猜你喜欢
        public abstract void courseLike(Long userId, String type, int page, int size);

        public abstract void accessToken(RequestBody body);
    }
}
