/*
 * Loads a profile screen: an access token, account information for one id and the system settings
 * list, each forwarded to the model and relayed to the view, with errors going to mView.onError.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.mvp.contract.MineContract;

import java.util.List;

import okhttp3.RequestBody;

public class MinePresenter extends MineContract.Presenter{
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

    /**
     * The boxed Long id is passed as is, null included. The result is a list even when only one
     * account is asked for.
     */
    @Override
    public void accountInfo(Long id) {
        mModel.accountInfo(id).subscribe(new BaseObserver<List<AccountInfo>>() {
            @Override
            public void onNext(List<AccountInfo> accountInfos) {
                mView.accountInfo(accountInfos);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * No user id is passed here, so from this presenter's side the settings can be requested
     * before the account is known.
     */
    @Override
    public void systemSetting() {
        mModel.systemSetting().subscribe(new BaseObserver<List<SystemSetting>>() {
            @Override
            public void onNext(List<SystemSetting> systemSettings) {
                mView.systemSetting(systemSettings);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
