/*
 * Declares the largest contract in this group: ten data calls plus the AccessToken exchange. Each
 * call is a Model method returning an Observable, a Presenter method with identical parameters and
 * a View callback of the same name. coursePayPost, messageUpPost and courseMessagePost send a
 * RequestBody and answer with a Code, while the other calls emit lists of entity types.
 * courseExpertGet and courseGet both deliver RecommendedCourse lists, so a View implementation can
 * tell them apart only by which callback fires.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Comment;
import com.quavavo.edu.entity.CourseDetail;
import com.quavavo.edu.entity.CoursePayGet;
import com.quavavo.edu.entity.Coursenew;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.RecommendedCourse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface CourseDetailContract {

    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void coursePayGet(List<CoursePayGet> entity);

        void coursetwoGet(List<CourseDetail> entity);

        void courseExpertGet(List<RecommendedCourse> entity);

        void courseplGet(List<Comment> entity);

        void coursenew(List<Coursenew> entity);

        void courseGet(List<RecommendedCourse> entity);

        void coursePayPost(Code entity);

        void messageUpPost(Code entity);

        void courseMessagePost(Code entity);

        void payInfo(List<PayInfo> entity);
    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        /**
         * Orderid comes first and id second. Both are Long, so swapping them compiles without
         * error.
         */
        Observable<List<CoursePayGet>> coursePayGet(Long Orderid, Long id);

        Observable<List<CourseDetail>> coursetwoGet(Long id, String type);

        /**
         * expert_id is a String here, while every other id in this contract is a Long. start and
         * length are plain ints.
         */
        Observable<List<RecommendedCourse>> courseExpertGet(String  expert_id, String type, int  start, int  length);

        Observable<List<Comment>> courseplGet(Long id, Long id2);

        Observable<List<Coursenew>> coursenew(Long id, Long id2);

        Observable<List<RecommendedCourse>> courseGet(String type);

        Observable<Code> coursePayPost(Long id, RequestBody body);

        Observable<Code> messageUpPost(Long id, RequestBody body);

        Observable<Code> courseMessagePost(Long id, RequestBody body);

        /**
         * int1 goes to the Model as given, and this interface puts no range on it.
         */
        Observable<List<PayInfo>> payInfo(Long id, int  int1);
    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void coursePayGet(Long Orderid, Long id);

        public abstract void coursetwoGet(Long id, String type);

        public abstract void courseExpertGet(String  expert_id, String type, int  start, int  length);

        public abstract void courseplGet(Long id, Long id2);

        public abstract void coursenew(Long id, Long id2);

        public abstract void courseGet(String type);

        public abstract void coursePayPost(Long id, RequestBody body);

        public abstract void messageUpPost(Long id, RequestBody body);

        public abstract void courseMessagePost(Long id, RequestBody body);

        public abstract void payInfo(Long id, int  int1);
    }

}
