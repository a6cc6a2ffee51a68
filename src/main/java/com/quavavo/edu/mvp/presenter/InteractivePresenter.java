/*
 * Backs an interactive feed. It reads pages of Interactive entries and sends two kinds of write,
 * exchangeScAdd and exchangeUpPost, each for a given user. Arguments go straight to the model, the
 * observed result goes to the view method of the same name, and any failure goes to mView.onError
 * with its code and message. The presenter does not reload the feed after a write, so the view
 * calls exchangeGet again if the list should reflect it.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.mvp.contract.InteractiveContract;

import java.util.List;

import okhttp3.RequestBody;

public class InteractivePresenter extends InteractiveContract.Presenter{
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
     * page and pageSize are forwarded without checks, and each success yields one page as a list.
     */
    @Override
    public void exchangeGet(Long userId, String sort, int page, int pageSize) {
        mModel.exchangeGet(userId, sort, page, pageSize).subscribe(new BaseObserver<List<Interactive>>() {
            @Override
            public void onNext(List<Interactive> interactives) {
                mView.exchangeGet(interactives);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void exchangeScAdd(Long userId, RequestBody requestBody) {
        mModel.exchangeScAdd(userId, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.exchangeScAdd(code);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * Same flow as exchangeScAdd: a Code on success, the shared error callback on failure.
     */
    @Override
    public void exchangeUpPost(Long userId, RequestBody requestBody) {
        mModel.exchangeUpPost(userId, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.exchangeUpPost(code);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
