/*
 * MVP contract with twelve requests, each declared three times under one name: the Model method
 * returns an Observable, the View callback accepts the emitted type, and the Presenter method
 * takes the Model's arguments. The reads all return lists: writTwo looks up by id, writGet by
 * devideType, and the rest are keyed by account. The four writes take accountId with a RequestBody
 * and return a Code, while accessToken turns a body into an AccessToken. onError receives failures
 * as a code and message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Messge;
import com.quavavo.edu.entity.WritLike;
import com.quavavo.edu.entity.WritScGet;
import com.quavavo.edu.entity.WritScTwo;
import com.quavavo.edu.entity.WritUpGet;
import com.quavavo.edu.entity.Write;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface ArticlesDetailContract {
    interface Model extends BaseModel {
        Observable<List<Write>> writTwo(String id);

        Observable<AccessToken> accessToken(RequestBody accessTokenBody);

        /**
         * writScTwo and writUpGet identify the item by a String writeId, while writmessageGet
         * takes it as a Long.
         */
        Observable<List<WritScTwo>> writScTwo(Long accountId, String writeId);

        Observable<Code> writScPost(Long accountId, RequestBody messageScPostBody);

        Observable<List<WritUpGet>> writUpGet(Long accountId, String writeId);

        Observable<List<Article>> writGet(String devideType);

        Observable<List<WritScGet>> writScGet(Long accountId, String devideType);

        /**
         * writmessageGet and writLike page their results with int page and size values.
         */
        Observable<List<Messge>> writmessageGet(Long accountId, Long writeId, int page, int size);

        Observable<List<WritLike>> writLike(Long accountId, int page, int size);

        /**
         * The four writes share the shape (accountId, RequestBody) to Code, so only the method
         * name tells them apart.
         */
        Observable<Code> writMessagePost(Long accountId, RequestBody messagePostBody);

        Observable<Code> writMessageUpPost(Long accountId, RequestBody messageUpPostBody);

        Observable<Code> writUpPost(Long accountId, RequestBody messageScPostBody);
    }

    /**
     * Each callback here pairs with the same-named request; writUpGet's parameter is named
     * writScTwos but holds WritUpGet items.
     */
    interface View extends BaseView {
        void writTwo(List<Write> writes);

        void accessToken(AccessToken accountResult);

        void writScTwo(List<WritScTwo> writScTwos);

        void writScPost(Code code);

        void writUpGet(List<WritUpGet> writScTwos);

        void writmessageGet(List<Messge> messges);

        void writGet(List<Article> writScTwos);

        void writScGet(List<WritScGet> writScTwos);

        void writLike(List<WritLike> writLikes);

        void writMessagePost(Code code);

        void writMessageUpPost(Code code);

        void writUpPost(Code code);


        void onError(int i, String msg);
    }

    abstract class Presenter extends BasePresenter<ArticlesDetailContract.View, ArticlesDetailContract.Model> {
        public abstract void writTwo(String writeId);

        public abstract void accessToken(RequestBody accessTokenBody);

        public abstract void writScTwo(Long accountId, String writeId);

        public abstract void writScPost(Long accountId, RequestBody messageScPostBody);

        public abstract void writUpGet(Long accountId, String writeId);

        public abstract void writGet(String devideType);

        public abstract void writScGet(Long accountId, String devideType);

        public abstract void writmessageGet(Long accountId, Long wirteid, int page, int size);

        public abstract void writLike(Long accountId, int page, int size);

        public abstract void writMessagePost(Long accountId, RequestBody messagePostBody);

        public abstract void writMessageUpPost(Long accountId, RequestBody messageUpPostBody);

        public abstract void writUpPost(Long accountId, RequestBody messageScPostBody);
    }
}
