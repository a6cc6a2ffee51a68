/*
 * Relays seven view requests to the model and hands each outcome back. They are the AccessToken
 * request, account info and Interactive lookups, an OssUploadToken fetch, an account update
 * answered by a Code, and two id-keyed lists typed ZhuyeFabu and ZhuyeHuida. Each method
 * subscribes a new BaseObserver that routes a value to the matching view method and a failure, as
 * code and message, to the view's single onError. Nothing is stored in the presenter, so a result
 * such as the upload token lives only in whatever the view does with it.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.entity.OssUploadToken;
import com.quavavo.edu.entity.ZhuyeFabu;
import com.quavavo.edu.entity.ZhuyeHuida;
import com.quavavo.edu.mvp.contract.PersonalContract;

import java.util.List;

import okhttp3.RequestBody;

public class PersonalPresenter extends PersonalContract.Presenter {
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
    public void accountInfo(Long id) {
        // A List of AccountInfo comes back even though only one id is sent. The whole list goes to
        // the view, which must pick an entry and handle an empty list itself.
        mModel.accountInfo(id).subscribe(new BaseObserver<List<AccountInfo>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<AccountInfo> accountInfo) {
                mView.accountInfo(accountInfo);
            }
        });
    }

    @Override
    public void exchangeGet(String collectionType) {
        // Only a collectionType String is sent, with no id or paging values. The result is
        // therefore whatever single list the model returns for that String.
        mModel.exchangeGet(collectionType).subscribe(new BaseObserver<List<Interactive>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<Interactive> interactive) {
                mView.exchangeGet(interactive);
            }
        });
    }

    @Override
    public void ossUploadToken() {
        // Takes no arguments, and the token is not cached. Each call makes a fresh model request,
        // so every flow that needs a token has to call this again.
        mModel.ossUploadToken().subscribe(new BaseObserver<OssUploadToken>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(OssUploadToken ossUploadToken) {
                mView.ossUploadToken(ossUploadToken);
            }
        });
    }

    @Override
    public void accountInfoPut(Long id, RequestBody requestBody) {
        // A successful update does not trigger a new accountInfo call. After the Code arrives,
        // reloading account info is up to the view.
        mModel.accountInfoPut(id, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.accountInfoPut(code);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }

    @Override
    public void zhuyeFabu(Long id) {
        // zhuyeFabu and zhuyeHuida below share one shape: an id goes in and a list goes to the
        // same-named view method. They are independent, so both can be in flight at once.
        mModel.zhuyeFabu(id).subscribe(new BaseObserver<List<ZhuyeFabu>>() {
            @Override
            public void onNext(List<ZhuyeFabu> zhuyeFabu) {
                mView.zhuyeFabu(zhuyeFabu);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }

    @Override
    public void zhuyeHuida(Long id) {
        mModel.zhuyeHuida(id).subscribe(new BaseObserver<List<ZhuyeHuida>>() {
            @Override
            public void onNext(List<ZhuyeHuida> zhuyeHuida) {
                mView.zhuyeHuida(zhuyeHuida);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }
}
