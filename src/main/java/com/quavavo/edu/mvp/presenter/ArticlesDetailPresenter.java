/*
 * Serves the article detail screen by relaying twelve model requests to the view: a token, seven
 * list reads typed Messge, Write, WritScTwo, Article, WritLike, WritScGet and WritUpGet, and four
 * posts that each return a Code. Every method follows one pattern. It calls the matching mModel
 * method with its arguments unchanged and subscribes a BaseObserver. It then passes onNext's value
 * to the view method of the same name and onError's code and message to mView.onError. The
 * presenter holds no fields and keeps no results, so any paging or merging of lists is left to the
 * view.
 */
package com.quavavo.edu.mvp.presenter;

import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.AccessToken;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.Code;
import com.quavavo.edu.entity.Messge;
import com.quavavo.edu.entity.WritLike;
import com.quavavo.edu.entity.WritScGet;
import com.quavavo.edu.entity.WritScTwo;
import com.quavavo.edu.entity.WritUpGet;
import com.quavavo.edu.entity.Write;
import com.quavavo.edu.mvp.contract.ArticlesDetailContract;

import java.util.List;

import okhttp3.RequestBody;

public class ArticlesDetailPresenter extends ArticlesDetailContract.Presenter {


    @Override
    public void accessToken(RequestBody body) {
        mModel.accessToken(body).subscribe(new BaseObserver<AccessToken>() {

            @Override
            public void onError(int code, String message) {
                // Errors from all twelve requests go to this one view method, carrying only the
                // code and the message.
                mView.onError(code, message);
            }

            @Override
            public void onNext(AccessToken value) {
                mView.accessToken(value);
            }
        });
    }

    @Override
    public void writmessageGet(Long id, Long uid, int page, int pageSize) {
        // page and pageSize go to the model untouched, and the view gets only the list for that
        // one page, so building a longer list across pages is up to the view.
        mModel.writmessageGet(id, uid, page, pageSize).subscribe(new BaseObserver<List<Messge>>() {
            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onNext(List<Messge> value) {
                mView.writmessageGet(value);
            }
        });
    }

    @Override
    public void writTwo(String keyword) {
        // writTwo and writGet below both take a single keyword but yield different element types,
        // Write here and Article there, and report to different view methods.
        mModel.writTwo(keyword).subscribe(new BaseObserver<List<Write>>() {

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onNext(List<Write> value) {
                mView.writTwo(value);
            }
        });
    }

    @Override
    public void writScTwo(Long id, String status) {
        // status is passed through as a String; no value is checked or converted here.
        mModel.writScTwo(id, status).subscribe(new BaseObserver<List<WritScTwo>>() {

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onNext(List<WritScTwo> value) {
                mView.writScTwo(value);
            }
        });
    }

    @Override
    public void writGet(String keyword) {
        mModel.writGet(keyword).subscribe(new BaseObserver<List<Article>>() {

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onNext(List<Article> value) {
                mView.writGet(value);
            }
        });
    }

    @Override
    public void writLike(Long id, int page, int pageSize) {
        // Like writmessageGet, this read is paged by page and pageSize, but it has no uid
        // argument.
        mModel.writLike(id, page, pageSize).subscribe(new BaseObserver<List<WritLike>>() {
            @Override
            public void onNext(List<WritLike> value) {
                mView.writLike(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void writScPost(Long id, RequestBody body) {
        // The four post methods from here on share one shape: an id plus a RequestBody go in, and
        // one Code goes out to the view method of the same name.
        mModel.writScPost(id, body).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code value) {
                mView.writScPost(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void writMessageUpPost(Long id, RequestBody body) {
        mModel.writMessageUpPost(id, body).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code value) {
                mView.writMessageUpPost(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void writUpPost(Long id, RequestBody body) {
        mModel.writUpPost(id, body).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code value) {
                mView.writUpPost(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void writMessagePost(Long id, RequestBody body) {
        mModel.writMessagePost(id, body).subscribe(new BaseObserver<Code>() {
            @Override
            public void onNext(Code value) {
                mView.writMessagePost(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void writScGet(Long id, String keyword) {
        // Unlike writScTwo, this read takes a keyword rather than a status string.
        mModel.writScGet(id, keyword).subscribe(new BaseObserver<List<WritScGet>>() {
            @Override
            public void onNext(List<WritScGet> value) {
                mView.writScGet(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void writUpGet(Long id, String keyword) {
        // No method here calls another, so a post such as writUpPost is not followed by a fresh
        // writUpGet unless the view asks for one.
        mModel.writUpGet(id, keyword).subscribe(new BaseObserver<List<WritUpGet>>() {
            @Override
            public void onNext(List<WritUpGet> value) {
                mView.writUpGet(value);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
