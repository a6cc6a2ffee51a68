/*
 * Forwards an access-token request and a product-list request to mModel, each with its own
 * BaseObserver. Success values go to the same-named mView method, and errors go to mView.onError.
 * No state is kept between calls.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Product;
import com.quavavo.edu.mvp.contract.ScoresShopContract;

import java.util.List;

import okhttp3.RequestBody;

public class ScoresShopPresenter extends ScoresShopContract.Presenter {
    /**
     * Sends the body to mModel.accessToken. The resulting AccessToken is passed to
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
     * Requests one page of Product by type. The onNext parameter is named recommendedCourse but
     * holds a List of Product, and that list goes to mView.shopGet.
     */
    @Override
    public void shopGet(String type,int page,int limit) {
        mModel.shopGet(type,page,limit)
                .subscribe(new BaseObserver<List<Product>>() {


                    @Override
                    public void onError(int code, String error) {
                        mView.onError(code, error);
                    }

                    @Override
                    public void onNext(List<Product> recommendedCourse) {
                        mView.shopGet(recommendedCourse);
                    }
                });

    }
}
