/*
 * Relays chat requests between view and model: a token, a Code from chatCode and a Chat object
 * from chat. Each call subscribes a BaseObserver that routes a success value to the view method of
 * the same name and a failure's code and message to mView.onError. Nothing is stored between
 * calls.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Chat;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.mvp.contract.ChatContract;

import okhttp3.RequestBody;

public class ChatPresenter extends ChatContract.Presenter {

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
    public void chatCode(Long id, Boolean consume) {
        // consume is a Boolean object, so null can reach the model here; this presenter does not
        // check it.
        mModel.chatCode(id, consume).subscribe(new BaseObserver<Code>(){

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onNext(Code value) {
                mView.chatCode(value);
            }
        });
    }

    @Override
    public void chat(Long id, Boolean consume, Long includeextend, Long desdiscover) {
        // chat passes id, consume, includeextend and desdiscover to the model in that order, as
        // given.
        mModel.chat(id,consume,includeextend,desdiscover).subscribe(new BaseObserver<Chat>(){

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onNext(Chat value) {
                mView.chat(value);
            }
        });
    }
}
