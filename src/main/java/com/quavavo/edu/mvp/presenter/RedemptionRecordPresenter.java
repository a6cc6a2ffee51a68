/*
 * Forwards two requests to mModel and relays their results to mView through a BaseObserver each.
 * Success values go to the same-named view method, and failures go to mView.onError with the code
 * and message unchanged. The class declares no fields of its own.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.RedemptionRecord;
import com.quavavo.edu.mvp.contract.RedemptionRecordContract;

import java.util.List;

import okhttp3.RequestBody;

public class RedemptionRecordPresenter extends RedemptionRecordContract.Presenter {
    /**
     * Sends the body to mModel.accessToken. The AccessToken that comes back is passed to
     * mView.accessToken.
     */
    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body)
                .subscribe(new BaseObserver<AccessToken>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code,error);

                    }


                    @Override
                    public void onNext(AccessToken accessToken) {
                        mView.accessToken(accessToken);
                    }
                });

    }

    /**
     * Looks up RedemptionRecord entries for a boxed Long id, which may be null and is not checked
     * here. The list goes to mView.shopbuyGet.
     */
    @Override
    public void shopbuyGet(Long id) {
        mModel.shopbuyGet(id)
                .subscribe(new BaseObserver<List<RedemptionRecord>>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }


                    @Override
                    public void onNext(List<RedemptionRecord> redemptionRecord) {
                        mView.shopbuyGet(redemptionRecord);
                    }
                });

    }
}
