/*
 * Loads the bank cards for an id, plus a token, and relays the results to the view. onNext values
 * go to the view method of the same name, and failures go to mView.onError with their integer code
 * and message.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.BankCard;
import com.quavavo.edu.mvp.contract.BankCardContract;

import java.util.List;

import okhttp3.RequestBody;

public class BankCardPresenter extends BankCardContract.Presenter {

    @Override
    public void accessToken(RequestBody body){
        mModel.accessToken(body).subscribe(new BaseObserver<AccessToken>(){

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onNext(AccessToken value) {
                mView.accessToken(value);
            }
        });
    }

    @Override
    public void cardGet(Long id) {
        // The card list is passed to the view as received, with no filtering or caching here.
        mModel.cardGet(id).subscribe(new BaseObserver<List<BankCard>>(){

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onNext(List<BankCard> value) {
                mView.cardGet(value);
            }
        });
    }
}
