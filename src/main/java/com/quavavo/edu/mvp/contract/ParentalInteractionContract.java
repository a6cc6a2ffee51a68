/*
 * Gathers the largest set of requests among these contracts, for interactive exchange entries: a
 * paged listing, posts for up-votes, saves, likes and meeting answers, and their matching lookups.
 * Every Model method returns an Observable. Reads emit typed lists, while each mutating call sends
 * an OkHttp RequestBody and emits a Code. The View has one callback per Model method with the
 * emitted type, plus onError. The abstract Presenter repeats all ten calls with identical
 * parameters.
 */
package com.quavavo.edu.mvp.contract;

import com.quavavo.edu.base.BaseModel;
import com.quavavo.edu.base.BasePresenter;
import com.quavavo.edu.base.BaseView;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Answer;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.ExchangeDetail;
import com.quavavo.edu.entity.ExchangeDz;
import com.quavavo.edu.entity.ExchangeScGet;
import com.quavavo.edu.entity.Interactive;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface ParentalInteractionContract {
    interface Model extends BaseModel {

        /**
         * Paged by int page and pageSize and filtered by a String type; unlike the other calls
         * here it takes no Long id.
         */
        Observable<List<Interactive>> exchangeGet(String type, int page, int pageSize);

        Observable<Code> exchangeUpPost(Long id, RequestBody body);

        /**
         * The second key is a String while the first is a Long, so callers cannot pass the same
         * value for both without converting it.
         */
        Observable<List<ExchangeScGet>> exchangeScGet(Long id, String id2);

        Observable<Code> exchangeScAdd(Long id, RequestBody body);

        Observable<List<ExchangeDz>> exchangeDz(Long id, String type);

        Observable<Code> exchangeDzPost(Long id, RequestBody body);

        /**
         * Keyed only by a String id; it emits ExchangeDetail items, which the View's exchangeTwo
         * callback receives.
         */
        Observable<List<ExchangeDetail>> exchangeTwo(String id);

        /**
         * Takes two Long ids followed by two ints, all named as written; the contract gives no
         * meaning or range for them, so the implementations decide.
         */
        Observable<List<Answer>> meetingExchangeGet(Long id, Long id2, int id3, int id4);

        Observable<Code> meetingExchangeAdd(Long id, RequestBody body);

        Observable<AccessToken> accessToken(RequestBody body);
    }

    interface View extends BaseView {

        void exchangeGet(List<Interactive> data);

        void exchangeUpPost(Code data);

        void exchangeScGet(List<ExchangeScGet> data);

        void exchangeScAdd(Code data);

        void exchangeDz(List<ExchangeDz> data);

        void exchangeDzPost(Code data);

        void exchangeTwo(List<ExchangeDetail> data);

        void meetingExchangeGet(List<Answer> data);

        void meetingExchangeAdd(Code data);

        void accessToken(AccessToken data);

        void onError(int coed, String msg);

    }

    /**
     * The unqualified View and Model resolve to the interfaces nested in this contract, because
     * member types of the enclosing interface are in scope here.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void exchangeGet(String type, int page, int pageSize);

        public abstract void exchangeUpPost(Long id, RequestBody body);

        public abstract void exchangeScGet(Long id, String id2);

        public abstract void exchangeScAdd(Long id, RequestBody body);

        public abstract void exchangeDz(Long id, String type);

        public abstract void exchangeDzPost(Long id, RequestBody body);

        public abstract void exchangeTwo(String id);

        public abstract void meetingExchangeGet(Long id, Long id2, int id3, int id4);

        public abstract void meetingExchangeAdd(Long id, RequestBody body);

        public abstract void accessToken(RequestBody body);

    }

}
