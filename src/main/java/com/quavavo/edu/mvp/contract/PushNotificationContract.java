/*
 * Binds the push-notification contract: tuisongGet lists Push entries for a Long id, tuisongPost
 * submits a RequestBody and emits a Code, and accessToken fetches a token. The View has one
 * callback for each of these plus onError, and the Presenter mirrors the three calls.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Push;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface PushNotificationContract {
    interface Model extends BaseModel {
        Observable<List<Push>> tuisongGet(Long id);

        /**
         * Unlike tuisongGet, it takes no id, so anything that identifies the target must travel
         * inside the body.
         */
        Observable<Code> tuisongPost(RequestBody body);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    interface View extends BaseView {

        void tuisongGet(List<Push> data);

        void tuisongPost(Code data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    abstract class Presenter extends BasePresenter<PushNotificationContract.View, PushNotificationContract.Model> {

        public abstract void tuisongGet(Long id);

        public abstract void tuisongPost(RequestBody body);

        public abstract void accessToken(RequestBody body);


    }

}
