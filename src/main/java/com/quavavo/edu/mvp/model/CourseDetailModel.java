/*
 * Gathers the requests CourseDetailContract.Model declares: CourseDetail records, comments,
 * recommended and expert course lists, CoursePayGet and PayInfo records, message posts and
 * Coursenew data. All of them forward to ApiRetrofit.getDefault(), subscribe on the io scheduler
 * and emit on the Android main thread. Several contract names differ from the service methods they
 * call, so trace a request by the service name.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Comment;
import com.quavavo.edu.entity.CourseDetail;
import com.quavavo.edu.entity.CoursePayGet;
import com.quavavo.edu.entity.Coursenew;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.mvp.contract.CourseDetailContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class CourseDetailModel implements CourseDetailContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<CourseDetail>> coursetwoGet(Long userId, String keyContent) {
        return ApiRetrofit.getDefault().coursetwoGet(userId,keyContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Comment>> courseplGet(Long courseId, Long userId) {
        // courseplGet maps to the service method courseOnline. It is called with courseId first
        // and userId second, the reverse of the user-then-course order used by coursePayGet.
        return ApiRetrofit.getDefault().courseOnline(courseId,userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<RecommendedCourse>> courseExpertGet(String keyword, String id, int i, int pageSize) {
        // The service's courseExpertGet takes five arguments. This method fills the first with
        // null and shifts keyword, id, i and pageSize into positions two to five.
        // ExpertHomepageModel fills that first slot with a user id instead.
        return ApiRetrofit.getDefault().courseExpertGet(null,keyword,id,i,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<CoursePayGet>> coursePayGet(Long useid, Long courseid) {
        // useid and courseid are forwarded as-is, in user-then-course order.
        return ApiRetrofit.getDefault().coursePayGet(useid,courseid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> courseMessagePost(Long courseId, RequestBody body) {
        return ApiRetrofit.getDefault().courseMessagePost(courseId,body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<RecommendedCourse>> courseGet(String keyword) {
        // This method calls courseGet2 with only the keyword. ExpertDetailsModel.courseGet instead
        // calls the five-argument courseGet.
        return ApiRetrofit.getDefault().courseGet2(keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> coursePayPost(Long userId, RequestBody body) {
        // Returns a Code for the posted body; userId travels separately from the RequestBody.
        return ApiRetrofit.getDefault().coursePayPost(userId,body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<PayInfo>> payInfo(Long userId, int source) {
        // source is an int passed straight through. ExpertHomepageModel.payInfo makes the
        // identical call.
        return ApiRetrofit.getDefault().payInfo(userId,source)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> messageUpPost(Long messageId, RequestBody body) {
        // Keyed by messageId, unlike courseMessagePost, which is keyed by courseId.
        return ApiRetrofit.getDefault().messageUpPost(messageId,body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Coursenew>> coursenew(Long userId, Long courseId) {
        return ApiRetrofit.getDefault().coursenew(userId,courseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
