/*
 * Declares View, Model and Presenter for two reads next to the AccessToken exchange: AccountInfo
 * by Long id and systemSetting with no arguments. Each result reaches the View callback of the
 * same name.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.SystemSetting;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface InviteContract {
    //MVP 模式--view层
    interface View extends BaseView{

        void onError(int errorCode, String errorMsg);

        void accessToken(AccessToken body);

        /**
         * This call is spelled AccountInfo, with a capital A, in all three roles here, while other
         * contracts spell it accountInfo.
         */
        void AccountInfo(List<AccountInfo> entity);

        void systemSetting(List<SystemSetting> entity);

    }

    //MVP 模式--model层
    interface Model extends BaseModel{

        Observable<AccessToken> accessToken(RequestBody body);

        Observable<List<AccountInfo>> AccountInfo(Long id);

        Observable<List<SystemSetting>> systemSetting();
    }

    //MPV 模式 Presenter层,拿Model中的数据给View层
    abstract class Presenter extends BasePresenter<InviteContract.View,InviteContract.Model>{

        public abstract void accessToken(RequestBody body);

        public abstract void AccountInfo(Long id);

        public abstract void systemSetting();
    }

}
