/*
 * Declares View, Model and Presenter for a page that combines nine calls with the AccessToken
 * exchange. Two of them are writes, guanzhuPost and orderPost, which send a RequestBody and answer
 * with a Code. The rest are reads that return lists of Attention, RecommendedCourse, Article,
 * Expert, SystemSetting and PayInfo. mationExpertGet and mationTuijian both emit Expert lists, so
 * the View can tell them apart only by which callback is called. Every Presenter method copies its
 * Model method's parameters and returns void.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Attention;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.entity.SystemSetting;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface ExpertHomepageContract {

    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void  guanzhuPost(Code entity);

        void  guanzhuGet(List<Attention> entity);

        void orderPost(Code entity);

        void courseExpertGet(List<RecommendedCourse> entity);

        void writGet(List<Article> entity);

        void mationExpertGet(List<Expert> entity);

        void mationTuijian(List<Expert> entity);

        void systemSetting(List<SystemSetting> entity);

        void payInfo(List<PayInfo> entity);


    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<Code> guanzhuPost(Long  id, RequestBody body);

        /**
         * Takes five arguments in the order id, keyword, type, start, length. keyword and type are
         * both Strings, so swapping them still compiles.
         */
        Observable<List<Attention>> guanzhuGet(Long  id, String  keyword, String type, int  start, int  length);

        Observable<Code> orderPost(Long id, RequestBody body);

        Observable<List<RecommendedCourse>> courseExpertGet(String  expert_id, String type, int  start, int  length);

        Observable<List<Article>> writGet(String  expert_id, int  start, int  length);

        Observable<List<Expert>> mationExpertGet(String type, String  condition);

        /**
         * Takes a single String scope, unlike the two-int mationTuijian in ExpertContract.
         */
        Observable<List<Expert>> mationTuijian(String  scope);

        /**
         * Takes no token, unlike systemSetting in CheckInContract, which takes a String token.
         */
        Observable<List<SystemSetting>> systemSetting();

        Observable<List<PayInfo>> payInfo(Long id, int  int1);

    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void guanzhuPost(Long  id, RequestBody body);

        public abstract void guanzhuGet(Long  id, String  keyword, String type, int  start, int  length);

        public abstract void orderPost(Long id, RequestBody body);

        public abstract void courseExpertGet(String  expert_id, String type, int  start, int  length);

        public abstract void writGet(String  expert_id, int  start, int  length);

        public abstract void mationExpertGet(String type, String  condition);

        public abstract void mationTuijian(String  scope);

        public abstract void systemSetting();

        public abstract void payInfo(Long id, int  int1);

    }

}
