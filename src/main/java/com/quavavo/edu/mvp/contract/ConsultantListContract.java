/*
 * Declares View, Model and Presenter for a list of Consultant entries and an order post.
 * zixunshiorder takes no arguments, while orderPost takes an id and a request body and answers
 * with a Code.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Consultant;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 类描述:咨询师列表
 */
public interface ConsultantListContract {


    //Mvp 模式--view层
    interface View extends BaseView {
        /**
         * This is the only View callback without a matching Model method, and it carries failures
         * from the calls below.
         */
        void onError(int errorCode,String errorMsg);

        void accessToken(AccessToken token);

        void orderPost(Code code);

        void zixunshiorder(List<Consultant> list);
    }

    //MVP 模式--model层
    interface Model extends BaseModel{
        Observable<AccessToken> accessToken(RequestBody body);

        Observable<Code> orderPost(Long id,RequestBody body);

        Observable<List<Consultant>> zixunshiorder();
    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void orderPost(Long id, RequestBody body);

        public abstract void zixunshiorder();
    }


}
