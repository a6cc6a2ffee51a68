/*
 * MVP contract for two requests plus token refresh. chat takes userId, a Boolean named valueOf,
 * expertsUserId and courseId and yields a single Chat rather than a list, while chatCode takes
 * only userId and that Boolean and yields a Code. Presenter repeats the Model arguments, each View
 * callback accepts the same-named result, and onError receives failures as a code and message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Chat;
import com.quavavo.edu.entity.Code;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface ChatContract {
    interface Model extends BaseModel {
        Observable<Chat> chat(Long userId, Boolean valueOf, Long expertsUserId, Long courseId);

        Observable<AccessToken> accessToken(RequestBody accessTokenBody);

        Observable<Code> chatCode(Long userId, Boolean valueOf);
    }

    interface View extends BaseView {
        void chat(Chat chat);

        void chatCode(Code code);

        void accessToken(AccessToken accessToken);

        void onError(int i, String msg);
    }

    abstract class Presenter extends BasePresenter<ChatContract.View, ChatContract.Model> {
        public abstract void chat(Long userId, Boolean valueOf, Long expertsUserId, Long courseId);

        public abstract void accessToken(RequestBody accessTokenBody);

        public abstract void chatCode(Long userId, Boolean valueOf);
    }
}
