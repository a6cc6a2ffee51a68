/*
 * Wires three view requests to the model: the AccessToken request, a List of Push fetched by an
 * id, and a post that sends only a RequestBody and is answered by a Code. Each subscription passes
 * a value to the same-named view method and a failure to the view's one onError. The presenter
 * keeps no state.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Push;
import com.quavavo.edu.mvp.contract.PushNotificationContract;

import java.util.List;

import okhttp3.RequestBody;

public class PushNotificationPresenter extends PushNotificationContract.Presenter {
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
    public void tuisongGet(Long id) {
        // The id is forwarded as given, and the Push list is handed to the view whole, whether
        // empty or not.
        mModel.tuisongGet(id).subscribe(new BaseObserver<List<Push>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<Push> push) {
                mView.tuisongGet(push);
            }

        });
    }

    @Override
    public void tuisongPost(RequestBody requestBody) {
        // Only a RequestBody is sent, with no separate id, unlike the id-plus-body writes in the
        // other presenters. The tuisongGet list is not refreshed afterwards.
        mModel.tuisongPost(requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(Code code) {
                mView.tuisongPost(code);
            }
        });
    }
}
