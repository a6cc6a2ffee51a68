/*
 * Fetches the BuyCourse list for an id, plus a token, for the view. Each request subscribes a
 * BaseObserver whose onNext calls the view method of the same name and whose onError hands the
 * code and message to mView.onError.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.BuyCourse;
import com.quavavo.edu.mvp.contract.BuyCourseContract;

import java.util.List;

import okhttp3.RequestBody;

public class BuyCoursePresenter extends BuyCourseContract.Presenter{

    @Override
    public void accessToken(RequestBody body){
        mModel.accessToken(body).subscribe(new BaseObserver<AccessToken>(){

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onNext(AccessToken value) {
                mView.accessToken(value);
            }
        });
    }

    @Override
    public void coursePay(Long id) {
        // coursePay sends only an id, with no request body, and its result reaches the view as a
        // List<BuyCourse>.
        mModel.coursePay(id).subscribe(new BaseObserver<List<BuyCourse>>(){

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onNext(List<BuyCourse> value) {
                mView.coursePay(value);
            }
        });
    }
}
