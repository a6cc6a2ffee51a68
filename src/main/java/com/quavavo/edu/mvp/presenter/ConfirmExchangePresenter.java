/*
 * Serves the exchange-confirmation screen by relaying four model requests: an access token, a
 * List<Product>, a List<Address> and a buy post returning a Code. Each subscribes a BaseObserver
 * whose onNext calls the same-named view method and whose onError forwards the code and message to
 * mView.onError. The presenter does not chain these calls, so the view decides their order, for
 * example loading addresses before it calls shopBuyPost.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Address;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Product;
import com.quavavo.edu.mvp.contract.ConfirmExchangeContract;

import java.util.List;

import okhttp3.RequestBody;

public class ConfirmExchangePresenter extends ConfirmExchangeContract.Presenter {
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
    public void shopGet(String key, String key2, int pageNo, int key3) {
        // The two strings, page number and int are passed to mModel.shopGet in the same order.
        // pageNo is neither checked nor advanced here, so paging is the caller's job.
        mModel.shopGet(key, key2, pageNo, key3).subscribe(new BaseObserver<List<Product>>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code, errorMsg);
            }

            @Override
            public void onNext(List<Product> product) {
                mView.shopGet(product);

            }
        });
    }

    @Override
    public void addressGet(Long id, String key, String key2) {
        mModel.addressGet(id, key, key2).subscribe(new BaseObserver<List<Address>>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code, errorMsg);
            }

            @Override
            public void onNext(List<Address> address) {
                mView.addressGet(address);
            }
        });
    }

    @Override
    public void shopBuyPost(Long id, RequestBody requestBody) {
        // The id and caller-built body pass through unchanged. The purchase outcome arrives as a
        // Code in onNext, and only failures reported by BaseObserver reach onError.
        mModel.shopBuyPost(id, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onError(int code, String errorMsg) {
                mView.onError(code, errorMsg);
            }

            @Override
            public void onNext(Code code) {

                mView.shopBuyPost(code);
            }
        });
    }
}
