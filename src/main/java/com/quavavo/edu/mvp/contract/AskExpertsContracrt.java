/*
 * MVP contract for one screen drawing on several requests: OrdersvwGet records, Expert lists from
 * mationTuijian, RecommendedCourse lists, PayInfo and SystemSetting. It also covers order and
 * course-payment posts and token refresh. Each of the eight requests appears in Model as an
 * Observable, in View as a callback taking the emitted type, and in Presenter with the Model's
 * arguments. onError carries failures as a code and message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.OrdersvwGet;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.entity.SystemSetting;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface AskExpertsContracrt {
    interface Model extends BaseModel {
        Observable<AccessToken> accessToken(RequestBody accessTokenBody);


        /**
         * ordersvwGet, mationTuijian and courseGet take a uuid string, and only ordersvwGet also
         * needs accountId.
         */
        Observable<List<OrdersvwGet>> ordersvwGet(Long accountId, String uuid);

        Observable<List<Expert>> mationTuijian(String uuid);

        /**
         * orderPost and coursePayPost share the shape (accountId, RequestBody) to Code, so only
         * the method name tells them apart.
         */
        Observable<Code> orderPost(Long accountId, RequestBody orderPostBody);

        Observable<Code> coursePayPost(Long accountId, RequestBody coursePayPostBody);

        Observable<List<RecommendedCourse>> courseGet(String uuid);

        /**
         * payInfo pairs a Long accountId with an int expertId, and systemSetting takes no
         * arguments.
         */
        Observable<List<PayInfo>> payInfo(Long accountId, int expertId);

        Observable<List<SystemSetting>> systemSetting();
    }

    interface View extends BaseView {

        void accessToken(AccessToken code);

        void ordersvwGet(List<OrdersvwGet> ordersvws);

        void mationTuijian(List<Expert> experts);

        void orderPost(Code code);

        void coursePayPost(Code code);

        void courseGet(List<RecommendedCourse> recommendedCourses);

        void payInfo(List<PayInfo> payInfos);

        void systemSetting(List<SystemSetting> systemSettings);

        void onError(int i, String msg);
    }

    abstract class Presenter extends BasePresenter<AskExpertsContracrt.View, AskExpertsContracrt.Model> {

        public abstract void ordersvwGet(Long accountId, String uuid);

        public abstract void mationTuijian(String uuid);

        public abstract void orderPost(Long accountId, RequestBody orderPostBody);

        public abstract void coursePayPost(Long accountId, RequestBody coursePayPostBody);

        public abstract void courseGet(String uuid);

        public abstract void payInfo(Long accountId, int expertId);

        public abstract void systemSetting();

        public abstract void accessToken(RequestBody accessTokenBody);
    }
}
