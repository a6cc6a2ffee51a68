/*
 * Gathers the network calls of the course-watching screen: a token, course lists by type, by
 * category, by sort and by paging, follow listing and a follow post, and new courses for a given
 * course. There are nine methods, each a one-line forward to ApiRetrofit.getDefault() followed by
 * observeOn(main) and subscribeOn(io), so the request runs off the UI thread and results arrive on
 * it. The class holds no fields, so presenters can issue these requests independently but must
 * dispose their own subscriptions.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.CourseDetail;
import com.quavavo.edu.entity.CourseLike;
import com.quavavo.edu.entity.Coursenew;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.WatchCourseContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class WatchCourseModel implements WatchCourseContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody requestBody) {//获取token
        return ApiRetrofit.getDefault().accessToken(requestBody)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }

    /**
     * coursetwoGet and coursetwoGetAll share the CourseDetail element type; the latter adds a
     * category argument.
     */
    @Override
    public Observable<List<CourseDetail>> coursetwoGet(Long userId, String type) {//免费课程和推荐课程
        return ApiRetrofit.getDefault().coursetwoGet(userId,type)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * Same endpoint and argument order as ReleaseModel.courseExpertGet: sort first, null second,
     * category third.
     */
    @Override
    public Observable<List<RecommendedCourse>> courseExpertGet(String sort, String category,int page, int size) {
        return ApiRetrofit.getDefault().courseExpertGet(sort,null,category,page,size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    /**
     * userId, type and category pass through unchanged, with no paging.
     */
    @Override
    public Observable<List<CourseDetail>> coursetwoGetAll(Long userId, String type, String category) {//课程列表分类展示
        return ApiRetrofit.getDefault().coursetwoGetAll(userId,type,category)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    /**
     * The interface's courseGet maps onto the client's courseGet2, which takes only type; the
     * paged courseGet used by other models is not called here.
     */
    @Override
    public Observable<List<RecommendedCourse>> courseGet(String type) {//课程列表课程获取
        return ApiRetrofit.getDefault().courseGet2(type)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * page and pageSize are forwarded untouched, and category1 is the only filter.
     */
    @Override
    public Observable<List<CourseLike>> courseLike(Long userId, String category1, int page, int pageSize) {//推荐课程或专家主讲更多列表展示
        return ApiRetrofit.getDefault().courseLike(userId,category1,page,pageSize)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * All five arguments reach guanzhuGet unchanged, including both room identifiers and the
     * paging values.
     */
    @Override
    public Observable<List<Attention>> guanzhuGet(Long userId, String liveRoomId, String roomId, int page, int size) {//关注列表展示
        return ApiRetrofit.getDefault().guanzhuGet(userId,liveRoomId,roomId,page,size)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
    /**
     * The body goes out unchanged alongside userId.
     */
    @Override
    public Observable<Code> guanzhuPost(Long userId, RequestBody requestBody) {//关注或取消关注
        return ApiRetrofit.getDefault().guanzhuPost(userId,requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    /**
     * coursenew is keyed by both userId and courseId, so its list can differ from one course to
     * the next.
     */
    @Override
    public Observable<List<Coursenew>> coursenew(Long userId, Long courseId) {//新课推荐
        return ApiRetrofit.getDefault().coursenew(userId,courseId)
                .observeOn(AndroidSchedulers.mainThread())//线程控制
                .subscribeOn(Schedulers.io());
    }
}
