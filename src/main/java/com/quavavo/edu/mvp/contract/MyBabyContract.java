/*
 * Couples a Model, View and abstract Presenter for Baby entries keyed by a Long id. The Model
 * offers babyPost, babyGet, babyPut and babyDel, plus fetches for an OSS upload token and an
 * access token. Every Model call returns an Observable, and each has a View callback of the same
 * name that takes the emitted type. Failures go to onError.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Baby;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.OssUploadToken;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface MyBabyContract {
    interface Model extends BaseModel {
        Observable<OssUploadToken> ossUploadToken();

        /**
         * babyPost, babyPut and babyDel all send an OkHttp RequestBody and emit a Code; babyDel
         * also takes a body rather than only the id.
         */
        Observable<Code> babyPost(Long id, RequestBody body);

        /**
         * The only read call here, and the only one that emits a list; it is filtered by a String
         * type as well as the Long id.
         */
        Observable<List<Baby>> babyGet(Long id, String type);

        Observable<Code> babyPut(Long id, RequestBody body);

        Observable<Code> babyDel(Long id, RequestBody body);

        Observable<AccessToken> accessToken(RequestBody body);

    }

    interface View extends BaseView {


        void ossUploadToken(OssUploadToken data);

        void babyPost(Code data);

        void babyGet(List<Baby> data);

        void babyPut(Code data);

        void babyDel(Code data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    /**
     * Has exactly one abstract method for each Model call, with identical parameters, and returns
     * nothing; results leave only through the View.
     */
    abstract class Presenter extends BasePresenter<MyBabyContract.View, MyBabyContract.Model> {

        public abstract void ossUploadToken();

        public abstract void babyPost(Long id, RequestBody body);

        public abstract void babyGet(Long id, String type);

        public abstract void babyPut(Long id, RequestBody body);

        public abstract void babyDel(Long id, RequestBody body);

        public abstract void accessToken(RequestBody body);


    }

}
