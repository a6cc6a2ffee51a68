/*
 * Routes three view requests to the model: the AccessToken request, a paged List of Article for an
 * id, and an id-plus-body write answered by a Code. Each subscription hands a value to the
 * same-named view method and a failure to the view's onError. No state is kept in between.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.mvp.contract.PopularArticlesContract;

import java.util.List;

import okhttp3.RequestBody;

public class PopularArticlesPrensenter extends PopularArticlesContract.Presenter {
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
    public void writGet(Long id, int pageIndex, int pageSize) {
        // id, pageIndex and pageSize are forwarded unchanged. Each page arrives in its own writGet
        // callback, and this class keeps no earlier pages, so appending pages is the view's job.
        mModel.writGet(id, pageIndex, pageSize).subscribe(new BaseObserver<List<Article>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<Article> article) {
                mView.writGet(article);
            }

        });
    }

    @Override
    public void writUpPost(Long id, RequestBody requestBody) {
        // The Code is passed to the view as it is. The Article list is not fetched again here, so
        // showing the result of the write in the list needs another writGet call.
        mModel.writUpPost(id, requestBody).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code code) {
                mView.writUpPost(code);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }

}
