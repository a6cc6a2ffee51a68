/*
 * Declares View, Model and Presenter for a page that loads Article and RecommendedCourse lists by
 * a String expert_id and AccountInfo by a Long id. The article and course calls take the same
 * start and length ints at both the Model and Presenter layers.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.RecommendedCourse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface ExpertDetailsContract {

    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void writGet(List<Article> entity);

        void courseGet(List<RecommendedCourse> entity);

        void accountInfo(List<AccountInfo> entity);
    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<List<Article>> writGet(String  expert_id, int  start, int  length);

        /**
         * Has the same parameter list and element type as courseExpertGet in CourseDetailContract
         * and ExpertHomepageContract, though under a different name.
         */
        Observable<List<RecommendedCourse>> courseGet(String  expert_id, String type, int  start, int  length);

        Observable<List<AccountInfo>> accountInfo(Long id);
    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void writGet(String  expert_id, int  start, int  length);

        public abstract void courseGet(String  expert_id, String type, int  start, int  length);

        public abstract void accountInfo(Long id);
    }

}
