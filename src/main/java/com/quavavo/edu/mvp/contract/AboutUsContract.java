/*
 * Declares an MVP contract around one request. Model.systemSetting emits a list of SystemSetting,
 * View.systemSetting accepts that list, and Presenter.systemSetting() takes no arguments; failures
 * reach onError as a code and message.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.SystemSetting;

import io.reactivex.Observable;

import java.util.List;

public interface AboutUsContract {
    interface Model extends BaseModel {
        Observable<List<SystemSetting>> systemSetting();
    }

    interface View extends BaseView {
        void systemSetting(List<SystemSetting> systemSettings);


        void onError(int i, String msg);
    }

    abstract class Presenter extends BasePresenter<AboutUsContract.View, AboutUsContract.Model> {
        public abstract void systemSetting();
    }
}
