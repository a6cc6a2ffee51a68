/*
 * Defines the recommendation feed contract: paged courses by String type, paged articles by Long
 * id, an article up-post that emits a Code, announcements filtered by type and category, and an
 * access token. Every Model method returns an Observable. Each has a View callback of the same
 * name that takes the emitted type, plus onError, and the Presenter mirrors all five calls.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.RecommendedCourse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface RecommendContract {

    interface Model extends BaseModel {

        /**
         * Same name as RecommendedCourseContract's courseGet but without the grade filter; the two
         * Models are separate interfaces, so the signatures do not clash.
         */
        Observable<List<RecommendedCourse>> courseGet(String type, int page, int pageSize);

        /**
         * writGet and writUpPost match PopularArticlesContract's signatures exactly, so both
         * contracts feed Article lists and Codes to their Views in the same shape.
         */
        Observable<List<Article>> writGet(Long id, int page, int pageSize);

        Observable<Code> writUpPost(Long id, RequestBody body);

        /**
         * The only read here without paging; both filters are Strings.
         */
        Observable<List<Announcement>> gonggaoGet(String type, String category);

        Observable<AccessToken> accessToken(RequestBody body);

    }

    interface View extends BaseView {
        void courseGet(List<RecommendedCourse> data);

        void writGet(List<Article> data);

        void writUpPost(Code data);

        void gonggaoGet(List<Announcement> data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    abstract class Presenter extends BasePresenter<RecommendContract.View, RecommendContract.Model> {

        public abstract void courseGet(String type, int page, int pageSize);

        public abstract void writGet(Long id, int page, int pageSize);

        public abstract void writUpPost(Long id, RequestBody body);

        public abstract void gonggaoGet(String type, String category);

        public abstract void accessToken(RequestBody body);


    }

}
