/*
 * Connects the view to the model for two requests: one that sends a RequestBody for an
 * AccessToken, and one that fetches a page of Fans for a parent id. Each result is routed to the
 * view method of the same name, and any failure goes to the view's onError.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Fans;
import com.quavavo.edu.mvp.contract.MyfansContract;

import java.util.List;

import okhttp3.RequestBody;

public class MyfansPresenter extends MyfansContract.Presenter {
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
    public void toguanzhuGet(Long parentId, int pageIndex, int pageSize) {
        // parentId, pageIndex and pageSize pass through untouched. Paging rules, such as whether
        // the first page is 0 or 1, belong to the model, and earlier pages are not kept here.
        mModel.toguanzhuGet(parentId, pageIndex, pageSize).subscribe(new BaseObserver<List<Fans>>() {
            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onNext(List<Fans> fans) {
                mView.toguanzhuGet(fans);
            }
        });
    }
}
