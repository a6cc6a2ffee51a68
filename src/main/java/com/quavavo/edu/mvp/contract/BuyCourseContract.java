/*
 * MVP contract for one account's BuyCourse list. Presenter.coursePay(accountId) matches
 * Model.coursePay, whose List<BuyCourse> type is what View.coursePay accepts. accessToken turns a
 * request body into an AccessToken for the View, and onError reports failures by code and message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.BuyCourse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface BuyCourseContract {
    interface Model extends BaseModel {
        Observable<AccessToken> accessToken(RequestBody accessTokenBody);

        Observable<List<BuyCourse>> coursePay(Long accountId);
    }

    interface View extends BaseView {
        void coursePay(List<BuyCourse> buyCourses);

        void accessToken(AccessToken code);

        void onError(int i, String msg);
    }

    abstract class Presenter extends BasePresenter<BuyCourseContract.View, BuyCourseContract.Model> {
        public abstract void coursePay(Long accountId);

        public abstract void accessToken(RequestBody accessTokenBody);
    }
}
