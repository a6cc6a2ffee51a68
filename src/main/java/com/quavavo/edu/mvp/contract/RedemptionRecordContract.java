/*
 * Reduces the redemption-record contract to two requests: shopbuyGet lists RedemptionRecord
 * entries for a Long id, and accessToken fetches a token. The View has a matching callback for
 * each plus onError, and the Presenter mirrors them.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.RedemptionRecord;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface RedemptionRecordContract {
    interface Model extends BaseModel {
        /**
         * Takes only the id, so it cannot be called with PointsRecordContract's three-argument
         * filter.
         */
        Observable<List<RedemptionRecord>> shopbuyGet(Long id);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    interface View extends BaseView {

        void shopbuyGet(List<RedemptionRecord> data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    abstract class Presenter extends BasePresenter<RedemptionRecordContract.View, RedemptionRecordContract.Model> {

        public abstract void shopbuyGet(Long id);

        public abstract void accessToken(RequestBody body);


    }

}
