/*
 * Relays three model requests for the collection screen: accessToken, writScTwo and exchangeScTwo.
 * Each one subscribes a BaseObserver, passes its result to the matching view method and routes
 * failures to the shared mView.onError. No state is kept between calls, and no request waits on
 * another, so the view receives each result independently.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.ExchangeScTwo;
import com.quavavo.edu.entity.WritScTwo;
import com.quavavo.edu.mvp.contract.CollectionContract;

import java.util.List;

import okhttp3.RequestBody;

public class CollectionPresenter extends CollectionContract.Presenter {
    @Override
    public void accessToken(RequestBody requestBody) {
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
    public void writScTwo(Long id, String key) {
        // writScTwo takes an id and a key, while exchangeScTwo takes only an id. Both lists go to
        // the view whole, whether empty or not.
        mModel.writScTwo(id,key).subscribe(new BaseObserver<List<WritScTwo>>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code, errorMsg);
            }

            @Override
            public void onNext(List<WritScTwo> writScTwo) {
                mView.writScTwo(writScTwo);
            }
        });
    }

    @Override
    public void exchangeScTwo(Long id) {
        mModel.exchangeScTwo(id) .subscribe(new BaseObserver<List<ExchangeScTwo>>() {
            @Override
            public void onError(int code, String errorMsg) {

                mView.onError(code,errorMsg);
            }

            @Override
            public void onNext(List<ExchangeScTwo> exchangeScTwo) {

                mView.exchangeScTwo(exchangeScTwo);
            }
        });
    }
}
