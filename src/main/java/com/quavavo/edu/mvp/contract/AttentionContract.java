/*
 * MVP contract for a searchable, paged list of Attention records. guanzhuGet takes accountId,
 * uuid, a keyword and int page and size, in the same order in Model and Presenter, and
 * View.guanzhuGet accepts the emitted list. accessToken refreshes the token, and onError gets
 * failures as a code and message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Attention;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface AttentionContract {
    interface Model extends BaseModel {
        Observable<AccessToken> accessToken(RequestBody accessTokenBody);

        Observable<List<Attention>> guanzhuGet(Long accountId, String uuid, String keyword,int page,int size);
    }

    interface View extends BaseView {
        void guanzhuGet(List<Attention> attentions);

        void accessToken(AccessToken accountResult);

        void onError(int i, String msg);
    }

    abstract class Presenter extends BasePresenter<AttentionContract.View, AttentionContract.Model> {
        public abstract void guanzhuGet(Long accountId, String uuid, String keyword,int page,int size);

        public abstract void accessToken(RequestBody accessTokenBody);
    }
}
