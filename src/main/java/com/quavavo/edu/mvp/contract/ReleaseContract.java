/*
 * Sets the release contract: accessToken fetches a token, courseExpertGet pages RecommendedCourse
 * items by type and grade, and writGet pages Article lists by a String type. Each Model Observable
 * pairs with a View callback of the same name, plus onError, and the Presenter declares the same
 * three calls.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.RecommendedCourse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface ReleaseContract {
    interface Model extends BaseModel {
        Observable<AccessToken> accessToken(RequestBody body);

        /**
         * Has the same parameter list as RecommendedCourseContract's courseGet but a different
         * name, so the View's callback is courseExpertGet.
         */
        Observable<List<RecommendedCourse>> courseExpertGet(String type, String grade, int page, int pageSize);

        /**
         * Filters by a String type, whereas the writGet in PopularArticlesContract and
         * RecommendContract takes a Long id; each Model is its own interface, so this does not
         * clash.
         */
        Observable<List<Article>> writGet(String type, int page, int pageSize);
    }

    interface View extends BaseView {

        void accessToken(AccessToken data);

        void courseExpertGet(List<RecommendedCourse> data);

        void writGet(List<Article> data);

        void onError(int coed, String msg);

    }

    abstract class Presenter extends BasePresenter<ReleaseContract.View, ReleaseContract.Model> {

        public abstract void accessToken(RequestBody body);

        public abstract void courseExpertGet(String type, String grade, int page, int pageSize);

        public abstract void writGet(String type, int page, int pageSize);

    }

}
