/*
 * Forwards five requests from the view to the model and returns each result to the view. Every
 * method subscribes a new BaseObserver to the observable the model returns. A value goes to the
 * view method with the same name, and a failure reaches the view's shared onError as a numeric
 * code and message. The presenter keeps no state of its own and reads only the inherited mModel
 * and mView, so both must be attached before any method runs.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.MonthScores;
import com.quavavo.edu.entity.MyIntegral;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.MyScoresContract;

import java.util.List;

import okhttp3.RequestBody;

public class MyScoresPresenter extends MyScoresContract.Presenter {
    @Override
    public void accessToken(RequestBody body) {
        // The observable is subscribed right here, and the returned subscription is not kept.
        // Nothing in this class picks a thread or can cancel a request once it has started.
        mModel.accessToken(body).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onError(int code, String msg) {
                // All five methods report failures through this one view method. From the callback
                // alone, the view cannot tell which request failed.
                mView.onError(code, msg);
            }

            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }
        });
    }

    @Override
    public void pointsmaxGet(Long id) {
        // The id reaches the model unchanged, with no null check here. The list the model delivers
        // is handed on as it is, whether empty or not.
        mModel.pointsmaxGet(id).subscribe(new BaseObserver<List<MyIntegral>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<MyIntegral> myIntegral) {
                mView.pointsmaxGet(myIntegral);
            }
        });
    }

    @Override
    public void pointsGet(Long id) {
        mModel.pointsGet(id).subscribe(new BaseObserver<List<MonthScores>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<MonthScores> monthScores) {
                mView.pointsGet(monthScores);
            }
        });
    }

    @Override
    public void accountInfo(Long id) {
        mModel.accountInfo(id).subscribe(new BaseObserver<List<AccountInfo>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<AccountInfo> accountInfo) {
                mView.accountInfo(accountInfo);
            }
        });
    }

    @Override
    public void systemSetting() {
        // This is the only call in this class that takes no argument, so its result is not tied to
        // any id.
        mModel.systemSetting().subscribe(new BaseObserver<List<SystemSetting>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<SystemSetting> systemSettings) {
                mView.systemSetting(systemSettings);
            }
        });
    }
}
