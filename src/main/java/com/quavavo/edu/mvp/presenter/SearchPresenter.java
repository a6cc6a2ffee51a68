/*
 * Forwards four requests to mModel and routes their results to the view through a BaseObserver
 * each. Success values go to the same-named mView method, and every error goes to mView.onError.
 * historyGet and historyHot both yield a List of SearchHot but report to separate view methods, so
 * the view can tell which list arrived.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.SearchHot;
import com.quavavo.edu.mvp.contract.SearchContract;

import java.util.List;

import okhttp3.RequestBody;

public class SearchPresenter extends SearchContract.Presenter {
    /**
     * Hands the body to mModel.accessToken. The AccessToken that comes back goes to
     * mView.accessToken.
     */
    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body)
                .subscribe(new BaseObserver<AccessToken>() {
                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code,error);

                    }


                    @Override
                    public void onNext(AccessToken accessToken) {
                        mView.accessToken(accessToken);
                    }
                });

    }

    /**
     * Requests the SearchHot list for one userId and delivers it to mView.historyGet, not to
     * historyHot.
     */
    @Override
    public void historyGet(Long userId) {
        mModel.historyGet(userId)
                .subscribe(new BaseObserver<List<SearchHot>>() {


                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }

                    @Override
                    public void onNext(List<SearchHot> searchHot) {
                        mView.historyGet(searchHot);
                    }
                });
    }

    /**
     * Takes no user argument. Its SearchHot list goes to mView.historyHot, kept apart from the
     * per-user history.
     */
    @Override
    public void historyHot() {
        mModel.historyHot()
                .subscribe(new BaseObserver<List<SearchHot>>() {


                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }

                    @Override
                    public void onNext(List<SearchHot> searchHot) {
                        mView.historyHot(searchHot);
                    }
                });
    }

    /**
     * Posts body for userId to mModel.deleteHistory. The resulting Code goes to
     * mView.deleteHistory, and refreshing any history the view shows is left to the caller.
     */
    @Override
    public void deleteHistory(Long userId,RequestBody body) {
        mModel.deleteHistory(userId,body)
                .subscribe(new BaseObserver<Code>() {

                    @Override
                    public void onNext(Code code) {
                        mView.deleteHistory(code);
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }
                });
    }
}
