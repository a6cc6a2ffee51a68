/*
 * Maps ten view requests onto the model and returns each result to the view. They cover lists of
 * Answer, ExchangeDetail, ExchangeScGet, Interactive and ExchangeDz, four writes that answer with
 * a Code, and the AccessToken request. Every method follows one path: call the model with the
 * arguments as given, subscribe a new BaseObserver, and pass a value to the same-named view method
 * or a failure to the view's single onError. The presenter has no fields of its own, so
 * overlapping calls do not interfere here, and results reach the view in whatever order the model
 * delivers them.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Answer;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.ExchangeDetail;
import com.quavavo.edu.entity.ExchangeDz;
import com.quavavo.edu.entity.ExchangeScGet;
import com.quavavo.edu.entity.Interactive;
import com.quavavo.edu.mvp.contract.ParentalInteractionContract;

import java.util.List;

import okhttp3.RequestBody;

public class ParentalInteractionPresenter extends ParentalInteractionContract.Presenter {

    @Override
    public void accessToken(RequestBody requestBody) {
        mModel.accessToken(requestBody).subscribe(new BaseObserver<AccessToken>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(AccessToken accessToken) {
                mView.accessToken(accessToken);
            }
        });
    }

    @Override
    public void meetingExchangeGet(Long id, Long classroomid, int pageIndex, int pageSize) {
        // id and classroomid are both forwarded along with pageIndex and pageSize. This class does
        // no paging of its own and keeps no earlier pages, so asking for the next page means
        // calling again with a new pageIndex, and any merging of pages is left to the view.
        mModel.meetingExchangeGet(id, classroomid, pageIndex, pageSize).subscribe(new BaseObserver<List<Answer>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<Answer> answer) {
                mView.meetingExchangeGet(answer);
            }
        });
    }

    @Override
    public void exchangeTwo(String targetId) {
        // Unlike most methods here, this one keys its request by a String targetId instead of a
        // Long id. The ExchangeDetail list is passed on without being looked at.
        mModel.exchangeTwo(targetId).subscribe(new BaseObserver<List<ExchangeDetail>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<ExchangeDetail> exchangeDetail) {
                mView.exchangeTwo(exchangeDetail);
            }
        });
    }

    @Override
    public void exchangeScGet(Long id, String collectionType) {
        // collectionType goes to the model as a plain String. No value is checked or mapped here,
        // so an unexpected value only shows up as whatever the model returns or as an onError
        // call.
        mModel.exchangeScGet(id, collectionType).subscribe(new BaseObserver<List<ExchangeScGet>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<ExchangeScGet> exchangeScGet) {
                mView.exchangeScGet(exchangeScGet);
            }
        });
    }

    @Override
    public void meetingExchangeAdd(Long id, RequestBody requestBody) {
        // Writes that send an id and a RequestBody get back a single Code, not a list. That Code
        // is handed to the view as it is, and no list is reloaded afterwards.
        mModel.meetingExchangeAdd(id, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(Code code) {
                mView.meetingExchangeAdd(code);
            }
        });
    }

    @Override
    public void exchangeGet(String targetId, int pageIndex, int pageSize) {
        // This exchangeGet takes a String targetId plus paging values. Its signature differs from
        // the one-argument exchangeGet in PersonalPresenter, even though both deliver a List of
        // Interactive.
        mModel.exchangeGet(targetId, pageIndex, pageSize).subscribe(new BaseObserver<List<Interactive>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<Interactive> interactive) {
                mView.exchangeGet(interactive);
            }
        });
    }

    @Override
    public void exchangeScAdd(Long id, RequestBody requestBody) {
        // Placing onNext before onError has no effect, because the observable decides which
        // callback runs. Source order does not.
        mModel.exchangeScAdd(id, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.exchangeScAdd(code);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }

    @Override
    public void exchangeUpPost(Long id, RequestBody requestBody) {
        mModel.exchangeUpPost(id, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.exchangeUpPost(code);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }

    @Override
    public void exchangeDzPost(Long id, RequestBody requestBody) {
        // The post and the exchangeDz fetch below are separate calls. A successful post does not
        // refresh the ExchangeDz list here, so the view must call exchangeDz again if it needs the
        // updated list.
        mModel.exchangeDzPost(id, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.exchangeDzPost(code);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }

    @Override
    public void exchangeDz(Long id, String collectionType) {
        // id and collectionType are forwarded unchanged, in the same shape as exchangeScGet. Only
        // the result type and the view callback differ.
        mModel.exchangeDz(id, collectionType).subscribe(new BaseObserver<List<ExchangeDz>>() {
            @Override
            public void onNext(List<ExchangeDz> exchangeDz) {
                mView.exchangeDz(exchangeDz);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }
}
