/*
 * Describes the points-record contract: shopbuyGet lists RedemptionRecord entries, while
 * shopQianshou and shopBuyTuihuan each post a body for an id and emit a Code. There is also an
 * access-token request. The View has a callback per Model call plus onError, and the Presenter
 * mirrors the four calls.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.RedemptionRecord;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface PointsRecordContract {
    interface Model extends BaseModel {
        /**
         * Filtered by a Long id and two Strings, unlike RedemptionRecordContract's shopbuyGet,
         * which takes only the id; the two Models are separate interfaces, so both signatures
         * coexist.
         */
        Observable<List<RedemptionRecord>> shopbuyGet(Long id, String id2, String id3);

        /**
         * shopQianshou and shopBuyTuihuan share the same shape, id plus RequestBody to Code, so
         * their View callbacks differ only by name.
         */
        Observable<Code> shopQianshou(Long id, RequestBody body);

        Observable<Code> shopBuyTuihuan(Long id, RequestBody body);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    interface View extends BaseView {


        void shopbuyGet(List<RedemptionRecord> data);

        void shopQianshou(Code data);

        void shopBuyTuihuan(Code data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    abstract class Presenter extends BasePresenter<PointsRecordContract.View, PointsRecordContract.Model> {

        public abstract void shopbuyGet(Long id, String id2, String id3);

        public abstract void shopQianshou(Long id, RequestBody body);

        public abstract void shopBuyTuihuan(Long id, RequestBody body);

        public abstract void accessToken(RequestBody body);


    }

}
