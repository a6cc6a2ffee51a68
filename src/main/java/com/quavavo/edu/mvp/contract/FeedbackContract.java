/*
 * Declares View, Model and Presenter for three calls beyond the AccessToken exchange.
 * ossUploadToken takes no arguments, ideGet lists IdeaGet entries by id, and ideaPost sends a
 * RequestBody for an id and answers with a Code.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.IdeaGet;
import com.quavavo.edu.entity.OssUploadToken;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface FeedbackContract {
    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void ossUploadToken(OssUploadToken entity);

        void ideGet(List<IdeaGet> entity);

        void ideaPost(Code entity);

    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        /**
         * Like accessToken, this returns a single object rather than a list, and it is the only
         * call here with no parameters.
         */
        Observable<OssUploadToken> ossUploadToken();

        Observable<List<IdeaGet>> ideGet(Long  id);

        Observable<Code> ideaPost(Long id, RequestBody body);
    }
    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<FeedbackContract.View,FeedbackContract.Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void ossUploadToken();

        public abstract void ideGet(Long  id);

        public abstract void ideaPost(Long id, RequestBody body);

    }
}
