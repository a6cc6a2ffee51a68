/*
 * Connects the address screen to its model. Each method starts one model request, subscribes a
 * BaseObserver, and forwards a successful result to the view method of the same name or a failure
 * to the view's onError. The token call and the four address calls (get, add, put, del) share no
 * state beyond the inherited mModel and mView. The presenter imposes no call order, and every id
 * and body is passed to the model unchanged.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Address;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.mvp.contract.AddressContract;

import java.util.List;

import okhttp3.RequestBody;

public class AddressPresenter extends AddressContract.Presenter {
    @Override
    public void accessToken(RequestBody body) {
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
    public void addressGet(Long id, String type, String keyword) {
        // The query yields a List<Address>, while the three write calls below each report through
        // a single Code object.
        mModel.addressGet(id, type, keyword).subscribe(new BaseObserver<List<Address>>(){

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onNext(List<Address> value) {
                mView.addressGet(value);
            }
        });
    }

    @Override
    public void addressAdd(Long id, RequestBody body) {
        // add, put and del all take the same pair of arguments, an id and a RequestBody, so they
        // differ only in which model and view methods they reach.
        mModel.addressAdd(id, body).subscribe(new BaseObserver<Code>(){

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onNext(Code value) {
                mView.addressAdd(value);
            }
        });
    }

    @Override
    public void addressPut(Long id, RequestBody body) {
        mModel.addressPut(id, body).subscribe(new BaseObserver<Code>(){

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onNext(Code value) {
                mView.addressPut(value);
            }
        });
    }

    @Override
    public void addressDel(Long id, RequestBody body) {
        // Delete sends a request body as well as the id, in the same shape as add and put.
        mModel.addressDel(id, body).subscribe(new BaseObserver<Code>(){

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onNext(Code value) {
                mView.addressDel(value);
            }
        });
    }
}
