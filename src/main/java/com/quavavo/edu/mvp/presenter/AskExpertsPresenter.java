/*
 * Drives the ask-experts screen. It asks the model for a token, course and expert lists, pay info,
 * order lists and system settings, and it submits course payments and orders. Each method calls
 * the matching mModel method with its arguments unchanged and subscribes a BaseObserver. The value
 * from onNext goes to the view method of the same name, and the code and message from onError go
 * to mView.onError. No state is kept between calls, so any order between calls, for instance
 * between payInfo and orderPost, is up to the view.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Expert;
import com.quavavo.edu.entity.OrdersvwGet;
import com.quavavo.edu.entity.PayInfo;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.AskExpertsContracrt;

import java.util.List;

import okhttp3.RequestBody;

public class AskExpertsPresenter extends AskExpertsContracrt.Presenter {

    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body).subscribe(new BaseObserver<AccessToken>() {

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onNext(AccessToken value) {
                mView.accessToken(value);
            }
        });
    }

    @Override
    public void courseGet(String keyword) {
        mModel.courseGet(keyword).subscribe(new BaseObserver<List<RecommendedCourse>>() {

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onNext(List<RecommendedCourse> value) {
                mView.courseGet(value);
            }
        });
    }

    @Override
    public void mationTuijian(String keyword) {
        // mationTuijian takes only a keyword, like courseGet above, but yields Expert items
        // instead of RecommendedCourse items.
        mModel.mationTuijian(keyword).subscribe(new BaseObserver<List<Expert>>() {

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onNext(List<Expert> value) {
                mView.mationTuijian(value);
            }
        });
    }


    @Override
    public void payInfo(Long id, int type) {
        // type is an int passed straight through; this presenter gives no meaning to its values.
        mModel.payInfo(id, type).subscribe(new BaseObserver<List<PayInfo>>() {

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onNext(List<PayInfo> value) {
                mView.payInfo(value);
            }
        });
    }

    @Override
    public void coursePayPost(Long cid, RequestBody body) {
        // coursePayPost and orderPost both take cid and a body and report a single Code. They are
        // separate requests, and neither one is made by the other.
        mModel.coursePayPost(cid, body).subscribe(new BaseObserver<Code>() {

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onNext(Code value) {
                mView.coursePayPost(value);
            }
        });
    }

    @Override
    public void orderPost(Long cid, RequestBody body) {
        mModel.orderPost(cid, body).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code value) {
                mView.orderPost(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override

    public void ordersvwGet(Long uid, String status) {
        // ordersvwGet filters by uid and a status string, and both are passed to the model as
        // given.
        mModel.ordersvwGet(uid, status).subscribe(new BaseObserver<List<OrdersvwGet>>() {
            @Override
            public void onNext(List<OrdersvwGet> value) {
                mView.ordersvwGet(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void systemSetting() {
        // systemSetting takes no arguments and yields the same List<SystemSetting> type that
        // AboutUsPresenter fetches.
        mModel.systemSetting().subscribe(new BaseObserver<List<SystemSetting>>() {
            @Override
            public void onNext(List<SystemSetting> value) {
                mView.systemSetting(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
