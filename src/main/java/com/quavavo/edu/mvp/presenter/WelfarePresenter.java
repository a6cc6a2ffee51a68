/*
 * Relays four view requests to the model and passes their results back. Each method calls the
 * model method of the same name and subscribes a BaseObserver: its onNext hands the payload to the
 * matching mView method, and its onError hands the error code and message to mView.onError. mModel
 * and mView are inherited from WelfareContract.Presenter and are dereferenced on every call, so
 * both must be set first. Results arrive only through these callbacks, and no method here returns
 * data.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Announcement;
import com.quavavo.edu.entity.SystemSetting;
import com.quavavo.edu.entity.Zixunlunbo;
import com.quavavo.edu.mvp.contract.WelfareContract;

import java.util.List;

import okhttp3.RequestBody;

public class WelfarePresenter extends WelfareContract.Presenter{
    @Override
    public void accessToken(RequestBody body) {
        // The body goes to the model unchanged, so its content and content type are whatever the
        // caller built.
        mModel.accessToken(body).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onError(int errorCode, String error) {
                mView.onError(errorCode, error);
            }

            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }
        });
    }

    @Override
    public void gonggaoGet(String fenlei,String select) {
        // fenlei and select pass straight through, and nothing here checks them for null or empty.
        mModel.gonggaoGet(fenlei,select)
                .subscribe(new BaseObserver<List<Announcement>>() {
                    @Override
                    public void onError(int errorCode, String error) {
                        mView.onError(errorCode, error);
                    }
                    @Override
                    public void onNext(List<Announcement> announcement) {
                        mView.gonggaoGet(announcement);
                    }
                });
    }

    @Override
    public void zixunlunbo() {
        // Takes no input, so each call asks for the same list; nothing here caches or merges
        // repeated calls.
        mModel.zixunlunbo().subscribe(new BaseObserver<List<Zixunlunbo>>() {
            @Override
            public void onNext(List<Zixunlunbo> zixunlunbos) {
                mView.zixunlunbo(zixunlunbos);
            }

            @Override
            public void onError(int errorCode, String error) {
                mView.onError(errorCode,error);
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

            @Override
            public void onError(int errorCode,String error) {
                mView.onError(errorCode,error);
            }
        });
    }
}
