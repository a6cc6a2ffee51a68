/*
 * Relays an access-token request and a search request from the view through mModel. Each result
 * arrives in a BaseObserver and goes to the same-named mView method. Failures are forwarded with
 * their code and message to mView.onError.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Search;
import com.quavavo.edu.mvp.contract.SearchDetailContract;

import java.util.List;

import okhttp3.RequestBody;

public class SearchDetailPresenter extends SearchDetailContract.Presenter {
    /**
     * Passes the body to mModel.accessToken. The returned AccessToken is handed to
     * mView.accessToken.
     */
    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body)
                .subscribe(new BaseObserver<AccessToken>() {

                    @Override
                    public void onNext(AccessToken accessToken) {
                        mView.accessToken(accessToken);
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);

                    }
                });
    }

    /**
     * Sends userId, the content string and keywordType unchanged. A null userId or an empty
     * content string is not filtered here. The Search list goes to mView.sousuoOne.
     */
    @Override
    public void sousuoOne(Long userId,String content,String keywordType) {
        mModel.sousuoOne(userId,content,keywordType)
                .subscribe(new BaseObserver<List<Search>>() {


                    @Override
                    public void onNext(List<Search> search) {
                        mView.sousuoOne(search);
                    }

                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);

                    }
                });

    }
}
