/*
 * Declares matching View, Model and Presenter types for one screen. Each Presenter method takes
 * the same arguments as the Model method of the same name, and that Model method returns an RxJava
 * Observable. The View has a callback of the same name that accepts the Observable's element type.
 * Presenter methods return void, so results can only reach the View through those callbacks, and
 * onError is the one View callback with no Model counterpart.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.MyIntegral;
import com.quavavo.edu.entity.QianDaoIsseven;
import com.quavavo.edu.entity.SignInList;
import com.quavavo.edu.entity.SystemSetting;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface CheckInContract {

    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        void qiandaoGet(List<SignInList> entity);

        void qiandaoPost(Code entity);

        void qianDaoIsseven(QianDaoIsseven entity);

        void pointsmaxGet(List<MyIntegral> entity);

        void systemSetting(List<SystemSetting> entity);
    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        /**
         * yearMounth is passed as a single String, and this interface does not fix its format.
         */
        Observable<List<SignInList>> qiandaoGet(Long id, String yearMounth);

        Observable<Code> qiandaoPost(Long id);

        Observable<QianDaoIsseven> qianDaoIsseven(Long id);

        Observable<List<MyIntegral>> pointsmaxGet(Long id);

        /**
         * This is the only Model method here that takes a token argument; the other calls take an
         * id or a request body.
         */
        Observable<List<SystemSetting>> systemSetting(String token);
    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<CheckInContract.View,CheckInContract.Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void qiandaoGet(Long id, String yearMounth);

        public abstract void qiandaoPost(Long id);

        public abstract void qianDaoIsseven(Long id);//判断签到

        public abstract void pointsmaxGet(Long id);

        public abstract void systemSetting(String token);//系统设置
    }

}
