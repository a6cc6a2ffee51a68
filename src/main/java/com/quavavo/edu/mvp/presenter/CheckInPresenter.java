/*
 * Connects the check-in screen's view to its model. Each of the six public methods starts one
 * model request with the caller's arguments and subscribes a BaseObserver to it. The observer
 * hands the payload to the view method of the same name. Every failure goes to the single
 * mView.onError with only a code and message, so that callback alone does not say which request
 * failed. The presenter keeps no state of its own, but it reads mModel and mView from the
 * contract's Presenter base, so both must be set before any call.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.MyIntegral;
import com.quavavo.edu.entity.QianDaoIsseven;
import com.quavavo.edu.entity.SignInList;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.CheckInContract;

import java.util.List;

import okhttp3.RequestBody;

public class CheckInPresenter extends CheckInContract.Presenter {
    @Override
    public void systemSetting(String key) {
        // The key goes to the model unchanged, and the whole List<SystemSetting> reaches the view
        // in one callback, with no filtering or empty check here.
        mModel.systemSetting(key).subscribe(new BaseObserver<List<SystemSetting>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<SystemSetting> systemSetting) {

                mView.systemSetting(systemSetting);
            }
        });
    }

    //查询用户签到
    @Override
    public void qiandaoGet(Long id, String key) {
        // Both id and key pass straight through, and an empty List<SignInList> is forwarded
        // through onNext like any other.
        mModel.qiandaoGet(id,key) .subscribe(new BaseObserver<List<SignInList>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<SignInList> signInList) {

                mView.qiandaoGet(signInList);
            }
        });
    }

    @Override
    public void accessToken(RequestBody requestBody) {
        // The request body is built by the caller and never read here; the presenter only relays
        // the resulting AccessToken.
        mModel.accessToken(requestBody).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code, errorMsg);
            }

            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }
        });
    }

    @Override
    public void qianDaoIsseven(Long id) {
        mModel.qianDaoIsseven(id).subscribe(new BaseObserver<QianDaoIsseven>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code, errorMsg);
            }

            @Override
            public void onNext(QianDaoIsseven qianDaoIsseven) {
                mView.qianDaoIsseven(qianDaoIsseven);
            }
        });

    }


    @Override
    public void qiandaoPost(Long id) {
        // The Code result is passed untouched, so the view must judge the outcome from the Code
        // itself. Only failures that BaseObserver reports take the onError path.
        mModel.qiandaoPost(id).subscribe(new BaseObserver<Code>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code, errorMsg);
            }

            @Override
            public void onNext(Code code) {
                mView.qiandaoPost(code);

            }
        });
    }

    @Override
    public void pointsmaxGet(Long id) {
        // Nothing here sequences this request after qiandaoGet or qianDaoIsseven. Each
        // subscription stands alone, so a view needing several results together must combine them
        // itself.
        mModel.pointsmaxGet(id) .subscribe(new BaseObserver<List<MyIntegral>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<MyIntegral> myIntegral) {

                mView.pointsmaxGet(myIntegral);
            }
        });
    }
}
