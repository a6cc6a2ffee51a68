/*
 * Serves the consultant-list screen through three relayed model requests: accessToken,
 * zixunshiorder with no arguments, and orderPost with an id and a request body. Each result goes
 * to the view method of the same name, and every failure goes to mView.onError with its code and
 * message. Nothing is cached, so every call starts a fresh subscription, and repeated calls
 * produce repeated view callbacks.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Consultant;
import com.quavavo.edu.mvp.contract.ConsultantListContract;

import java.util.List;

import okhttp3.RequestBody;

public class ConsultantListPresenter extends ConsultantListContract.Presenter {
    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody)
                .subscribe(new BaseObserver<AccessToken>() {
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
    public void zixunshiorder() {
        // The List<Consultant> is passed to the view whole; an empty list takes the onNext path,
        // not onError.
        mModel.zixunshiorder()
                .subscribe(new BaseObserver<List<Consultant>>() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        mView.onError(code, errorMsg);
                    }

                    @Override
                    public void onNext(List<Consultant> consultantls) {
                        mView.zixunshiorder(consultantls);
                    }
                });

    }

    @Override
    public void orderPost(Long id, RequestBody requestBody) {
        // The id and body are passed untouched, and the resulting Code is left for the view to
        // interpret.
        mModel.orderPost(id, requestBody)
                .subscribe(new BaseObserver<Code>() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        mView.onError(code, errorMsg);
                    }

                    @Override
                    public void onNext(Code code) {
                        mView.orderPost(code);
                    }
                });
    }
}
