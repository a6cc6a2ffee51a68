/*
 * Lays out the personal-profile contract: updating account info, fetching an OSS upload token,
 * loading zhuyeFabu and zhuyeHuida lists, reading account info and an exchange list, and
 * refreshing the access token. The Model returns each result as an Observable, and the View has a
 * same-named callback for each one plus onError. The Presenter mirrors all seven calls.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.entity.ZhuyeFabu;
import com.quavavo.edu.entity.ZhuyeHuida;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface PersonalContract {
    interface Model extends BaseModel {
        /**
         * The write call emits a Code, while accountInfo below emits a List<AccountInfo>, so reads
         * and writes reach different View callbacks.
         */
        Observable<Code> accountInfoPut(Long id, RequestBody body);

        Observable<OssUploadToken> ossUploadToken();

        Observable<List<ZhuyeFabu>> zhuyeFabu(Long id);

        Observable<List<ZhuyeHuida>> zhuyeHuida(Long id);

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<List<AccountInfo>> accountInfo(Long id);

        /**
         * This exchangeGet takes only a String type, with no paging; it does not clash with the
         * paged ParentalInteractionContract version because each Model is a separate interface.
         */
        Observable<List<Interactive>> exchangeGet(String type);
    }

    interface View extends BaseView {

        void accountInfoPut(Code data);

        void ossUploadToken(OssUploadToken data);

        void zhuyeFabu(List<ZhuyeFabu> data);

        void zhuyeHuida(List<ZhuyeHuida> data);

        void accessToken(AccessToken data);

        void accountInfo(List<AccountInfo> data);

        void exchangeGet(List<Interactive> data);

        void onError(int coed, String msg);

    }

    /**
     * View and Model here are this contract's own nested interfaces, found through the enclosing
     * scope without qualification.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void accountInfoPut(Long id, RequestBody body);

        public abstract void ossUploadToken();

        public abstract void zhuyeFabu(Long id);

        public abstract void zhuyeHuida(Long id);

        public abstract void accessToken(RequestBody body);

        public abstract void accountInfo(Long id);

        public abstract void exchangeGet(String type);
    }

}
