/*
 * Declares View, Model and Presenter for one read and two writes. exchangeGet lists Interactive
 * entries by id with a keyword and start and length ints. exchangeUpPost and exchangeScAdd each
 * send a RequestBody for an id and answer with a Code.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Interactive;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface InteractiveContract {

    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void exchangeGet(List<Interactive> entity);

        void exchangeUpPost(Code entity);

        void exchangeScAdd(Code entity);

    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<List<Interactive>> exchangeGet(Long id, String  keyword, int  start, int  length);

        Observable<Code> exchangeUpPost(Long id, RequestBody body);

        /**
         * Has exactly the same signature as exchangeUpPost, so the two writes differ only by name,
         * and a View reports each through its own callback.
         */
        Observable<Code> exchangeScAdd(Long id, RequestBody body);

    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void exchangeGet(Long id, String  keyword, int  start, int  length);

        public abstract void exchangeUpPost(Long id, RequestBody body);

        public abstract void exchangeScAdd(Long id, RequestBody body);



    }

}
