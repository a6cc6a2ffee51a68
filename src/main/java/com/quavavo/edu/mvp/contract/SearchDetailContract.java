/*
 * Declares the View, Model and Presenter types for a keyword search for one user with a sort
 * value, which yields a list of Search. The Presenter and Model share the same parameters, and
 * onError reports failures by code and message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Search;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface SearchDetailContract {

    interface View extends BaseView {
        void onError(int code, String message);

        void sousuoOne(List<Search> bean);

        void accessToken(AccessToken bean);
    }

    interface Model extends BaseModel {
        Observable<List<Search>> sousuoOne(Long userId, String keyword, String sort);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        //搜索
        public abstract void sousuoOne(Long userId, String keyword, String sort);
        public abstract void accessToken(RequestBody body);
    }
}
