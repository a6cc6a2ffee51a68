/*
 * Collects the service calls ExpertHomepageContract.Model declares: expert course and Article
 * lists, Attention lists and guanzhuPost, Expert lists, order posting, PayInfo, SystemSetting and
 * the access token. Each method forwards to ApiRetrofit.getDefault() with its arguments in fixed
 * positions, subscribes on the io scheduler and observes on the Android main thread, so
 * subscribers can touch views directly.
 */
package com.quavavo.edu.mvp.model;

import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.ExpertHomepageContract;
import com.quavavo.edu.service.ApiRetrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ExpertHomepageModel implements ExpertHomepageContract.Model {
    @Override
    public Observable<AccessToken> accessToken(RequestBody body) {
        return ApiRetrofit.getDefault().accessToken(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<RecommendedCourse>> courseExpertGet(String userId, String keyword, int pageIndex, int pageSize) {
        // userId goes first and null second, so keyword lands in the third slot. CourseDetailModel
        // instead passes null first and its keyword second.
        return ApiRetrofit.getDefault().courseExpertGet(userId,null,keyword,pageIndex,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Attention>> guanzhuGet(Long userId, String surface, String entireworkname, int pageIndex, int pageSize) {
        // All five arguments reach guanzhuGet unchanged, including the surface and entireworkname
        // strings, with pageIndex and pageSize last.
        return ApiRetrofit.getDefault().guanzhuGet(userId,surface,entireworkname,pageIndex,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Article>> writGet(String user_id, int pageIndex, int pageSize) {
        // user_id takes the first slot, which ExpertDetailsModel fills with keyContent. The second
        // slot is null in both.
        return ApiRetrofit.getDefault().writGet(user_id,null,pageIndex,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Expert>> mationExpertGet(String user_id, String user_uer) {
        // The last two arguments are the fixed literals 10 and 0, so callers cannot change them.
        // mationTuijian below sends the same pair.
        return ApiRetrofit.getDefault().mationExpertGet(user_id,user_uer,10,0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<Expert>> mationTuijian(String userId) {
        // ExpertModel calls this endpoint with null first and its caller's i and pageSize. This
        // method passes userId with the literals 10 and 0.
        return ApiRetrofit.getDefault().mationTuijian(userId,10,0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> guanzhuPost(Long userId, RequestBody body) {
        // The body is built by the caller, and a single Code comes back.
        return ApiRetrofit.getDefault().guanzhuPost(userId,body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Code> orderPost(Long userId, RequestBody body) {
        return ApiRetrofit.getDefault().orderPost(userId,body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<PayInfo>> payInfo(Long userId, int source) {
        return ApiRetrofit.getDefault().payInfo(userId,source)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<SystemSetting>> systemSetting() {
        // A parameterless request that returns the whole SystemSetting list.
        return ApiRetrofit.getDefault().systemSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
