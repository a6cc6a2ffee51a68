/*
 * Specifies the contract for a paged article list: writGet emits Article lists, writUpPost sends a
 * body for an id and emits a Code, and accessToken fetches a token. Each Model Observable has a
 * View callback of the same name, plus onError, and the abstract Presenter mirrors the three
 * calls.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface PopularArticlesContract {
    interface Model extends BaseModel {
        /**
         * Paging comes through primitive ints, so page and pageSize are never null, and the
         * contract sets no base or limit for them.
         */
        Observable<List<Article>> writGet(Long id, int page, int pageSize);

        /**
         * Emits a Code rather than an updated Article, so the View must refresh the list itself if
         * it needs new counts.
         */
        Observable<Code> writUpPost(Long id, RequestBody body);

        Observable<AccessToken> accessToken(RequestBody body);

    }

    interface View extends BaseView {

        void writGet(List<Article> data);

        void writUpPost(Code data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    abstract class Presenter extends BasePresenter<PopularArticlesContract.View, PopularArticlesContract.Model> {

        public abstract void writGet(Long id, int page, int pageSize);

        public abstract void writUpPost(Long id, RequestBody body);

        public abstract void accessToken(RequestBody body);


    }

}
