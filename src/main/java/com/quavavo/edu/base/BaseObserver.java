package com.quavavo.edu.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Observer of every API call. A failure reaches the subclass as onError(code, message): a non-2xx
 * answer gives the code and message of its body {"code", "message"}; no answer at all gives
 * code -1 and the message "网络出错".
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Without a readable body the HTTP status and its reason stand in for code and message.
            int code = httpException.code();
            String message = httpException.message();
            try {
                ResponseBody body = httpException.response() == null ? null : httpException.response().errorBody();
                if (body != null) {
                    JsonObject object = JsonParser.parseString(body.string()).getAsJsonObject();
                    JsonElement codeElement = object.get("code");
                    JsonElement messageElement = object.get("message");
                    if (codeElement != null && !codeElement.isJsonNull()) {
                        code = codeElement.getAsInt();
                    }
                    if (messageElement != null && !messageElement.isJsonNull()) {
                        message = messageElement.getAsString();
                    }
                }
            } catch (Exception ignored) {
                // Not the JSON error body: keep the status and reason.
            }
            onError(code, message);
        } else if (e instanceof IOException) {
            // No connection, timeout, connection lost: no answer arrived.
            onError(-1, "网络出错");
        } else {
            // An answer arrived but could not be read.
            onError(-1, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onError(int code, String message);
}
