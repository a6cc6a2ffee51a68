/*
 * Checks BaseObserver, the observer that model Observables are subscribed with. It covers three
 * paths: a token put in the store is sent on later requests, an error body's code and message
 * reach onError, and an unreachable server gives a fixed network message. Result records whichever
 * callback fires, and call waits until one has.
 */
package com.quavavo.edu.base;

import com.quavavo.edu.Harness;
import com.quavavo.edu.entity.AccountInfo;
import com.quavavo.edu.entity.Login;
import com.quavavo.edu.mvp.model.LoginModel;
import com.quavavo.edu.mvp.model.MineModel;

import org.junit.Test;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

/** The layer under every screen: the token each request carries and how a failure reaches the view. */
public class BaseObserverTest extends Harness {

    /** What a BaseObserver was handed. */
    private static class Result<T> extends BaseObserver<T> {
        T value;
        /**
         * code stays null unless onError ran, so a null code here means the request succeeded.
         */
        Integer code;
        String message;

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Done once onNext has given a value or onError has given a code.
         */
        boolean done() {
            return value != null || code != null;
        }
    }

    private static <T> Result<T> call(Observable<T> observable) {
        Result<T> result = new Result<>();
        observable.subscribe(result);
        waitUntil("an answer", result::done);
        return result;
    }

    private static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @Test
    public void storedTokenIsSentWithEveryRequest() {
        Result<Login> login = call(new LoginModel().login(json(
                "{\"phoneNumber\":\"" + EXPERT + "\",\"loginPassword\":\"" + PASSWORD + "\",\"logoutOthers\":false}")));
        store().put("AuthenticationToken", login.value.getAuthenticationToken());

        // The account id for the second call comes from the login's auth meta, as text parsed to a
        // long.
        Result<List<AccountInfo>> info = call(new MineModel().accountInfo(Long.parseLong(login.value.getAuthMeta().getAccountId())));

        assertEquals(null, info.code);
        assertEquals("王晓梅", info.value.get(0).getNickname());
    }

    @Test
    public void errorBodyGivesItsCodeAndMessage() {
        // A token the backend does not know yields error code 1001 with a non-empty message.
        store().put("AuthenticationToken", "no-such-token");

        Result<List<AccountInfo>> info = call(new MineModel().accountInfo(1L));

        assertEquals(Integer.valueOf(1001), info.code);
        assertEquals(false, info.message.isEmpty());
    }

    @Test
    public void noAnswerGivesNetworkError() throws Exception {
        // Pointing the base URL at a closed local port makes the request fail with no answer at
        // all.
        System.setProperty("edu.api.baseUrl", "http://127.0.0.1:" + closedPort() + "/api/");

        Result<List<AccountInfo>> info = call(new MineModel().accountInfo(1L));

        assertEquals("网络出错", info.message);
    }
}
