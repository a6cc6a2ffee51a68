package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.MonthScores;
import com.quavavo.edu.entity.MyIntegral;
import com.quavavo.edu.entity.SystemSetting;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Groups the requests behind the scores screen: system settings, pointsGet, accountInfo,
 * pointsmaxGet and accessToken, each returned by the Model as an Observable. The View has a
 * callback of the same name for every Model call, taking the emitted list or token, plus onError.
 * The abstract Presenter repeats the five calls with the same parameters and no return value.
 */
public interface MyScoresContract {
    interface Model extends BaseModel {

        Observable<List<SystemSetting>> systemSetting();

        /**
         * pointsGet and pointsmaxGet take the same Long id but emit different element types,
         * MonthScores and MyIntegral, so their View callbacks cannot be swapped.
         */
        Observable<List<MonthScores>> pointsGet(Long id);

        Observable<List<AccountInfo>> accountInfo(Long id);

        Observable<List<MyIntegral>> pointsmaxGet(Long id);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    interface View extends BaseView {

        void systemSetting(List<SystemSetting> data);

        void pointsGet(List<MonthScores> data);

        void accountInfo(List<AccountInfo> data);

        void pointsmaxGet(List<MyIntegral> data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    /**
     * Parameterised with this contract's own View and Model, so an implementation sees the
     * callbacks and calls declared above.
     */
    abstract class Presenter extends BasePresenter<MyScoresContract.View, MyScoresContract.Model> {

        public abstract void systemSetting();

        public abstract void pointsGet(Long id);

        public abstract void accountInfo(Long id);

        public abstract void pointsmaxGet(Long id);

        public abstract void accessToken(RequestBody body);


    }

}
