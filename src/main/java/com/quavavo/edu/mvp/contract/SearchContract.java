/*
 * Declares the View, Model and Presenter types for a search screen with hot searches, a user's
 * search history and deleting that history. Both history queries yield lists of SearchHot. Each
 * Model Observable carries the type the View's callback of the same name accepts, and onError
 * takes a code and message on failure.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.SearchHot;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface SearchContract {

    interface View extends BaseView {
        void onError(int code, String message);

        void historyHot(List<SearchHot> result);

        void historyGet(List<SearchHot> bean);

        void deleteHistory(Code bean);

        void accessToken(AccessToken bean);
    }

    interface Model extends BaseModel {
        Observable<List<SearchHot>> historyHot();

        Observable<List<SearchHot>> historyGet(Long userId);

        /**
         * Takes the user id and a request body built by the caller, and yields a Code, which the
         * View receives through deleteHistory.
         */
        Observable<Code> deleteHistory(Long userId, RequestBody body);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //热门搜索
        public abstract void historyHot();
        //搜索记录
        public abstract void historyGet(Long userId);
        //删除记录
        public abstract void deleteHistory(Long userId, RequestBody body);
        public abstract void accessToken(RequestBody body);
    }
}
