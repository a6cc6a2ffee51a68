/*
 * Provides the course-list contract: courseGet pages RecommendedCourse items by type and grade,
 * menuget loads Menu entries with no arguments, and accessToken fetches a token. The View has a
 * same-named callback for each of these plus onError, and the abstract Presenter mirrors the three
 * calls.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Menu;
import com.quavavo.edu.entity.RecommendedCourse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface RecommendedCourseContract {
    interface Model extends BaseModel {
        /**
         * Filters by two Strings and pages by two ints, in that order; swapping type and grade
         * still compiles, since both are Strings.
         */
        Observable<List<RecommendedCourse>> courseGet(String type, String grade, int page, int pageSize);

        /**
         * Spelled with a lowercase g and taking no arguments, so the View's menuget callback must
         * use the same spelling.
         */
        Observable<List<Menu>> menuget();

        Observable<AccessToken> accessToken(RequestBody body);
    }

    interface View extends BaseView {
        void courseGet(List<RecommendedCourse> data);

        void menuget(List<Menu> data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    abstract class Presenter extends BasePresenter<RecommendedCourseContract.View, RecommendedCourseContract.Model> {

        public abstract void courseGet(String type, String grade, int page, int pageSize);

        public abstract void menuget();

        public abstract void accessToken(RequestBody body);

    }

}
