/*
 * Supplies an invite screen with an access token, the system settings list and one user's account
 * information, each fetched through the model and relayed to the view.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.InviteContract;

import java.util.List;

import okhttp3.RequestBody;

public class InvitePresenter extends InviteContract.Presenter{
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void systemSetting() {
        mModel.systemSetting().subscribe(new BaseObserver<List<SystemSetting>>() {
            @Override
            public void onNext(List<SystemSetting> systemSettings) {
                mView.systemSetting(systemSettings);
            }

            // A failed settings load and a failed account load both arrive at this same view
            // callback.
            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * AccountInfo keeps its capital letter in the contract, the model and the view, so renaming it
     * means changing all three together.
     */
    @Override
    public void AccountInfo(Long userId) {
        mModel.AccountInfo(userId).subscribe(new BaseObserver<List<AccountInfo>>() {
            @Override
            public void onNext(List<AccountInfo> accountInfos) {
                mView.AccountInfo(accountInfos);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
