/*
 * Couples the publishing contract: exchangePost submits a RequestBody for a Long id and emits a
 * Code, ossUploadToken fetches an upload token with no arguments, and accessToken fetches a token.
 * The View has matching callbacks plus onError, and the Presenter mirrors the three calls.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.OssUploadToken;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface PublishingIssueContract {
    interface Model extends BaseModel {

        /**
         * No call in this contract emits a collection, which is why java.util.List is not imported
         * here.
         */
        Observable<Code> exchangePost(Long id, RequestBody body);

        Observable<OssUploadToken> ossUploadToken();

        Observable<AccessToken> accessToken(RequestBody body);

    }

    interface View extends BaseView {


        void exchangePost(Code data);

        void ossUploadToken(OssUploadToken data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    abstract class Presenter extends BasePresenter<PublishingIssueContract.View, PublishingIssueContract.Model> {

        public abstract void exchangePost(Long id, RequestBody body);

        public abstract void ossUploadToken();

        public abstract void accessToken(RequestBody body);

    }

}
