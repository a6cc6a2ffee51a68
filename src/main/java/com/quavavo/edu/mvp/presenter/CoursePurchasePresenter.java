/*
 * Supplies the course-purchase view from two model requests, accessToken and salesCourse. Each
 * subscribes a BaseObserver that hands its payload to the view method of the same name and routes
 * any failure's code and message to mView.onError.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.CoursePurchase;
import com.quavavo.edu.mvp.contract.CoursePurchaseContract;

import java.util.List;

import okhttp3.RequestBody;

public class CoursePurchasePresenter extends CoursePurchaseContract.Presenter {
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody) .subscribe(new BaseObserver<AccessToken>() {
        @Override
        public void onError(int code, String errorMsg) {

            mView.onError(code,errorMsg);
        }

        @Override
        public void onNext(AccessToken accessToken) {

            mView.accessToken(accessToken);
        }
    });
    }

    @Override
    public void salesCourse(Long id) {
        // salesCourse takes a single id and delivers a List<CoursePurchase>. An empty list still
        // arrives through onNext, so the view must handle the no-items case itself.
        mModel.salesCourse(id).subscribe(new BaseObserver<List<CoursePurchase>>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<CoursePurchase> coursePurchase) {
                mView.salesCourse(coursePurchase);
            }
        });
    }
}
