/*
 * Passes four view requests to the model. These are the AccessToken request, a RedemptionRecord
 * list selected by an id and two Strings, and two id-plus-body updates answered by a Code. Each
 * result reaches the view method of the same name, and every failure reaches the shared onError
 * with its code and message. The presenter holds no state between calls.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.RedemptionRecord;
import com.quavavo.edu.mvp.contract.PointsRecordContract;

import java.util.List;

import okhttp3.RequestBody;

public class PointsRecordPresenter extends PointsRecordContract.Presenter {
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }
        });
    }

    @Override
    public void shopbuyGet(Long id, String statue, String type) {
        // statue and type are forwarded exactly as spelled and given. Which values are valid is
        // decided by the model, since nothing is checked here.
        mModel.shopbuyGet(id, statue, type).subscribe(new BaseObserver<List<RedemptionRecord>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<RedemptionRecord> redemptionRecord) {
                mView.shopbuyGet(redemptionRecord);
            }
        });
    }

    @Override
    public void shopQianshou(Long id, RequestBody requestBody) {
        // shopQianshou and shopBuyTuihuan share one shape: each sends an id and a RequestBody and
        // reports a Code. Neither reloads the shopbuyGet list afterwards, so the view must call
        // shopbuyGet again to see the list after an update.
        mModel.shopQianshou(id, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.shopQianshou(code);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }

    @Override
    public void shopBuyTuihuan(Long id, RequestBody requestBody) {
        mModel.shopBuyTuihuan(id, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.shopBuyTuihuan(code);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }

}
