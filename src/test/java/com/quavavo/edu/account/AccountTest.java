/*
 * Drives the account screens against the backend replacement: the splash ad's timing and tap
 * targets, login and its field checks, and the agreement links. It also covers registration and
 * password changes through SMS codes that the backend reports, logout from settings and of other
 * devices, changing the phone, account details and clearing Glide's cache. Every test starts with
 * an empty token store; tests that need a session call signIn. The last four tests exercise the
 * shared error chain through the splash ad: a token refresh and retry, a failed refresh, the 1011
 * dialog and a server that doesn't answer. The backend's rows are read and changed under
 * backend.lock(), as the backend answers on other threads.
 */
package com.quavavo.edu.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.quavavo.edu.Harness;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.AccountInformationActivity;
import com.quavavo.edu.activity.AdvertisementActivity;
import com.quavavo.edu.activity.ChangePasswordActivity;
import com.quavavo.edu.activity.ChangePhoneActivity;
import com.quavavo.edu.activity.CourseDetailActivity;
import com.quavavo.edu.activity.ExpertHomeActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.MainActivity;
import com.quavavo.edu.activity.PrivacySecurityActivity;
import com.quavavo.edu.activity.RegisterActivity;
import com.quavavo.edu.activity.SettingActivity;
import com.quavavo.edu.activity.WebActivity2;
import com.quavavo.edu.base.BaseObserver;
import com.quavavo.edu.entity.Login;
import com.quavavo.edu.mvp.model.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash ad, logging in, the agreements, registering, passwords, logging out, phone, account, cache. */
public class AccountTest extends Harness {

    @Before
    public void loggedOut() {
        store().clear();
    }

    /**
     * Idles the main looper first so that a dialog posted by the last tap has been made; the
     * result is null before any dialog exists, which the 1011 wait below checks for.
     */
    private static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A dialog's views are not in the activity's decor view, so Harness.click can't reach them;
     * the idle lets the click's effects run before the next assertion.
     */
    private static void clickIn(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns one field of the backend's account row for a phone, as a string; null means no
     * account has that phone, which registerRefusesAWrongSmsCode asserts.
     */
    private String account(String phone, String key) {
        synchronized (backend.lock()) {
            for (JsonObject a : backend.rows("account")) {
                if (phone.equals(a.get("phone_number").getAsString())) {
                    return a.get(key).getAsString();
                }
            }
        }
        return null;
    }

    /** Asks for an SMS code on a screen and types the one the backend sent. */
    private void smsCode(Activity a, String phone) {
        // The toast shows the backend has handled the request, so lastSmsCode has a code for that
        // phone when it is read.
        click(a, R.id.tv_get_code);
        waitForToast("验证码已发送");
        type(a, R.id.et_code, backend.lastSmsCode(phone));
    }

    /** The splash ad, once its announcement has arrived (its 3 s jump is then pending). */
    private static AdvertisementActivity splash() {
        AdvertisementActivity ad = launch(AdvertisementActivity.class);
        adArrived();
        return ad;
    }

    /** Waits until the splash's announcement has arrived and its 3 s jump is pending. */
    private static void adArrived() {
        // A zero next task time means nothing is scheduled on the main looper; the splash
        // schedules its jump only once the announcement is in, so a nonzero time marks that point.
        waitUntil("the ad", () -> !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }

    /**
     * Changes, in place, the text of the first gonggao row whose fenlei is 5, which these tests
     * use as the splash's announcement; nothing changes when no row matches.
     */
    private void firstAd(String text) {
        synchronized (backend.lock()) {
            for (JsonObject g : backend.rows("gonggao")) {
                if (g.get("fenlei").getAsInt() == 5) {
                    g.addProperty("gonggao", text);
                    return;
                }
            }
        }
    }

    @Test
    public void splashAdOpensMainAfterThreeSecondsOrItsTargetOnTap() {
        signIn(PARENT);
        AdvertisementActivity ad;
        // A tap before the announcement has arrived does nothing.
        synchronized (backend.lock()) {
            // The launch and the tap happen while this thread holds backend.lock(), so that the
            // tap lands before the announcement is in.
            ad = launch(AdvertisementActivity.class);
            click(ad, R.id.iv_img);
        }
        assertFalse(ad.isFinishing());
        adArrived();
        // At 2900 ms of the 3 s delay nothing has started yet; 200 ms more passes the 3000 ms mark
        // and MainActivity is started.
        advance(2900);
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        advance(200);
        started(MainActivity.class);
        assertTrue(ad.isFinishing());

        // The first ad of the data is "lesson:2".
        AdvertisementActivity tapped = splash();
        // A tap on the loaded ad opens its target at once; the 5 s advance afterwards shows that
        // the pending jump to the tabs was dropped.
        click(tapped, R.id.iv_img);
        Intent course = started(CourseDetailActivity.class);
        // The number after lesson: is passed on as the course extra, as a string.
        assertEquals("2", course.getStringExtra("course"));
        assertEquals("adver", course.getStringExtra("from"));
        advance(5000);
        assertEquals(null, shadowOf(app()).getNextStartedActivity());

        // Back during the delay leaves the app: the tabs don't open after it.
        ActivityController<AdvertisementActivity> left = Robolectric.buildActivity(AdvertisementActivity.class).setup();
        adArrived();
        // Back is pressed while the 3 s jump is pending, and the screen is taken through its full
        // teardown, so the 5 s advance checks that a destroyed splash starts nothing.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        advance(5000);
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void splashAdTargetsAnExpertOrAWebPageByItsText() {
        signIn(PARENT);
        // The text master:4 makes the tap open an expert home, with 4 as accountId and expert as
        // the type.
        firstAd("master:4");
        click(splash(), R.id.iv_img);
        Intent expert = started(ExpertHomeActivity.class);
        assertEquals("4", expert.getStringExtra("accountId"));
        assertEquals("expert", expert.getStringExtra("type"));

        // A URL on the backend's upload host keeps the page local to the test.
        String page = "http://" + backend.uploadHost() + "/doc/spring-event";
        firstAd(page);
        click(splash(), R.id.iv_img);
        // WebActivity2 is built from the intent the splash started, so its title and the WebView's
        // URL come from that intent's extras.
        WebActivity2 web = launch(WebActivity2.class, started(WebActivity2.class));
        assertEquals("公告", text(web, R.id.tv_title));
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // The splash has finished itself: back goes on to the tabs.
        click(web, R.id.iv_back);
        // started asserts that this is the very next recorded start, so nothing else was started
        // in between.
        started(MainActivity.class);

        // A text that names no target opens the tabs at once.
        firstAd("春季育儿讲座");
        click(splash(), R.id.iv_img);
        started(MainActivity.class);
    }

    @Test
    public void loginStoresTheSessionAndGoesOnToTheSplash() {
        // This logs in straight on the login screen rather than through Harness.login, so the
        // stored values checked below come from this one login only.
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, EXPERT);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);

        waitForStart(AdvertisementActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(store().getBoolean("isLogin"));
        // In the backend's data, EXPERT has account id 3 and Anon value Master; the tokens are
        // only checked to be non-empty.
        assertEquals("3", store().getString("accountId"));
        assertEquals("Master", store().getString("Anon"));
        assertFalse(store().getString("AuthenticationToken").isEmpty());
        assertFalse(store().getString("AuthenticationRefreshToken").isEmpty());
        assertEquals(EXPERT, store().getString("userName"));
    }

    @Test
    public void loginRefusesAWrongPasswordEmptyFieldsAndAnUntickedAgreement() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, PARENT);
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        // The wrong password needs the backend's answer, so its toast is waited for; the later
        // empty-field and agreement checks are read at once, because they give their toast without
        // any request.
        waitForToast("手机号或密码错误");

        type(login, R.id.et_phone, "");
        click(login, R.id.btn_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, PARENT);
        type(login, R.id.et_password, "");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_password, PASSWORD);
        // iv_protocols toggles the agreement tick, so tapping it here unticks it for the refusal
        // below.
        click(login, R.id.iv_protocols);
        click(login, R.id.btn_login);
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", toast());

        // None of the refused attempts stored a session or left the login screen.
        assertFalse(store().getBoolean("isLogin"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementsOpenThePagesOfTheSystemSettings() {
        // A setting of type double with a fraction is read with the others.
        JsonObject share = new JsonObject();
        // A FENCHENG row holding a double with a fraction is added before launch, so the screen's
        // reading of the settings must handle it along with the link settings.
        share.addProperty("setting_key", "FENCHENG");
        share.addProperty("value_type", "double");
        share.addProperty("value_double", 0.3);
        backend.insert("system_setting", share);
        LoginActivity login = launch(LoginActivity.class);
        String[][] links = {{"用户协议", "user-agreement"}, {"隐私政策", "privacy-policy"}};
        int[] ids = {R.id.tv_user_agreement, R.id.tv_privacy_policy};
        // Each link is tapped again and again until a start carrying a url extra appears; any
        // start made before system-setting has answered is taken by getNextStartedActivity and
        // dropped.
        for (int i = 0; i < 2; i++) {
            Intent[] next = new Intent[1];
            int id = ids[i];
            // The links are known once system-setting has answered.
            waitUntil("the link", () -> {
                click(login, id);
                next[0] = shadowOf(app()).getNextStartedActivity();
                return next[0] != null && next[0].getStringExtra("url") != null;
            });
            WebActivity2 web = launch(WebActivity2.class, next[0]);
            assertEquals(links[i][0], text(web, R.id.tv_title));
            // The expected URL is the upload host, then /doc/, then the slug paired with the title
            // in links.
            assertEquals("http://" + backend.uploadHost() + "/doc/" + links[i][1],
                    shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        // This phone has no account at first, so registering creates one.
        String phone = "13700000009";
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = launch(RegisterActivity.class, started(RegisterActivity.class));
        type(register, R.id.et_phone, phone);
        smsCode(register, phone);
        type(register, R.id.et_password, "654321");
        click(register, R.id.btn_register);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());

        // The login screen beneath the register screen is used again; the stored id must match the
        // id of the account the backend created.
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        waitForStart(AdvertisementActivity.class);
        assertEquals(account(phone, "id"), store().getString("accountId"));
    }

    @Test
    public void registerRefusesAWrongSmsCode() {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.et_phone, "13700000009");
        click(register, R.id.tv_get_code);
        waitForToast("验证码已发送");
        // Adding a digit makes the code wrong, whatever it was, and afterwards the backend has no
        // account for the phone.
        type(register, R.id.et_code, backend.lastSmsCode("13700000009") + "9");
        type(register, R.id.et_password, "654321");
        click(register, R.id.btn_register);
        waitForToast("验证码错误或已过期");
        assertEquals(null, account("13700000009", "id"));
    }

    @Test
    public void forgottenPasswordChangedThenLoginWithTheNewOne() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, started(ChangePasswordActivity.class));
        // ChangePasswordActivity is titled by where it was opened: forgotten password here, change
        // password when opened from the settings in the next test.
        assertEquals("忘记密码", text(change, R.id.tv_title));
        type(change, R.id.et_phone, PARENT);
        smsCode(change, PARENT);
        type(change, R.id.et_password, "abcdef");
        click(change, R.id.btn_finish);
        waitForToast("修改成功");

        // The login screen comes back filled in with the new password.
        LoginActivity again = launch(LoginActivity.class, started(LoginActivity.class));
        // The password field comes back filled, so only the login button is tapped; 1 is PARENT's
        // account id.
        assertEquals("abcdef", text(again, R.id.et_password));
        click(again, R.id.btn_login);
        waitForStart(AdvertisementActivity.class);
        assertEquals("1", store().getString("accountId"));
    }

    @Test
    public void passwordChangedFromSettingsTakesTheCodeOfTheBoundPhone() {
        signIn(PARENT);
        click(launch(SettingActivity.class), R.id.ll_password);
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, started(ChangePasswordActivity.class));
        assertEquals("修改密码", text(change, R.id.tv_title));
        // No phone is typed here: the code goes to PARENT, the phone bound to the session.
        smsCode(change, PARENT);
        type(change, R.id.et_password, "abcdef");
        // An expired access token is renewed and the change goes through on the same tap.
        backend.expireAccessTokens();
        click(change, R.id.btn_finish);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        // The backend's account row holds the new password as it was typed.
        assertEquals("abcdef", account(PARENT, "password"));
    }

    @Test
    public void logoutFromSettingsEndsTheSessionAndOpensLogin() {
        signIn(PARENT);
        // Both tokens are kept so that they can be put back after logout, to show the backend no
        // longer accepts them.
        String[] old = {store().getString("AuthenticationToken"), store().getString("AuthenticationRefreshToken")};
        SettingActivity setting = launch(SettingActivity.class);
        assertEquals(PARENT, text(setting, R.id.tv_phone));
        click(setting, R.id.tv_sign_out);
        // Sign-out asks in a dialog first, and tv_sure confirms it.
        clickIn(dialog(), R.id.tv_sure);

        waitForStart(LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertFalse(store().getBoolean("isLogin"));
        assertEquals("", store().getString("AuthenticationToken"));
        assertEquals("", store().getString("AuthenticationRefreshToken"));
        // Both old tokens are dead: a screen that carries them is sent to login.
        store().put("AuthenticationToken", old[0]);
        store().put("AuthenticationRefreshToken", old[1]);
        launch(AccountInformationActivity.class);
        waitForStart(LoginActivity.class);
    }

    @Test
    public void logoutWithAnExpiredAccessTokenIsRepeatedAfterTheRefresh() {
        signIn(PARENT);
        SettingActivity setting = launch(SettingActivity.class);
        // The logout request meets an expired access token; the refresh token left empty
        // afterwards shows that logout still ran after the refresh.
        backend.expireAccessTokens();
        click(setting, R.id.tv_sign_out);
        clickIn(dialog(), R.id.tv_sure);

        waitForStart(LoginActivity.class);
        assertFalse(store().getBoolean("isLogin"));
        assertEquals("", store().getString("AuthenticationRefreshToken"));
    }

    @Test
    public void logoutOtherDevicesEndsTheirSessionsWith1011() {
        signIn(PARENT);
        String[] other = {store().getString("AuthenticationToken"), store().getString("AuthenticationRefreshToken")};
        // Signing in twice gives PARENT two sessions; the first pair of tokens acts as the other
        // device.
        signIn(PARENT);
        String mine = store().getString("AuthenticationToken");

        click(launch(SettingActivity.class), R.id.ll_privacy_security);
        PrivacySecurityActivity privacy = launch(PrivacySecurityActivity.class, started(PrivacySecurityActivity.class));
        click(privacy, R.id.ll_login_out);
        clickIn(dialog(), R.id.tv_sure);
        waitForToast("登出成功");
        // Logging out the other devices gives this device a new access token, and the account
        // screen below shows the session still works.
        assertNotEquals(mine, store().getString("AuthenticationToken"));
        AccountInformationActivity here = launch(AccountInformationActivity.class);
        waitUntil("this device's account", () -> "小雨妈妈".equals(text(here, R.id.tv_nick_name)));

        // The other device's next call meets the logged-in-elsewhere dialog.
        store().put("AuthenticationToken", other[0]);
        store().put("AuthenticationRefreshToken", other[1]);
        launch(AccountInformationActivity.class);
        // The 1011 dialog is known by its tv_change_password view; as dialog() gives only the
        // latest dialog, the wait lasts until that one has been made.
        waitUntil("the 1011 dialog", () -> dialog().findViewById(R.id.tv_change_password) != null);
        assertTrue(dialog().isShowing());
    }

    @Test
    public void changeTheBoundPhone() {
        signIn(PARENT);
        PrivacySecurityActivity privacy = launch(PrivacySecurityActivity.class);
        click(privacy, R.id.ll_change_phone);
        ChangePhoneActivity change = launch(ChangePhoneActivity.class, started(ChangePhoneActivity.class));
        assertEquals(PARENT, text(change, R.id.tv_phone));
        type(change, R.id.et_phone, "13700000008");
        smsCode(change, "13700000008");
        // The token expires before the tap, so the phone change also has to pass through the
        // refresh.
        backend.expireAccessTokens();
        click(change, R.id.btn_finish);
        waitForToast("修改成功");

        // The account with id 1, PARENT's, now has the new phone, and both the store and the
        // settings screen show it.
        assertEquals("1", account("13700000008", "id"));
        assertEquals("13700000008", store().getString("userName"));
        assertEquals("13700000008", text(launch(SettingActivity.class), R.id.tv_phone));
    }

    @Test
    public void accountInformationShowsTheAccount() {
        signIn(PARENT);
        click(launch(SettingActivity.class), R.id.ll_account_information);
        AccountInformationActivity info = launch(AccountInformationActivity.class, started(AccountInformationActivity.class));
        waitUntil("the nickname", () -> "小雨妈妈".equals(text(info, R.id.tv_nick_name)));
        assertEquals(PARENT, text(info, R.id.tv_phone));
        // The invite code shown must equal the one in the backend's account row.
        assertEquals(account(PARENT, "invite_code"), text(info, R.id.tv_invite_code));
    }

    @Test
    public void clearCacheEmptiesGlidesImageCache() throws Exception {
        // Glide is one per process: drop the one of an earlier test, whose cache is in that test's files.
        Glide.tearDown();
        // The file is placed in Glide's photo cache folder of this test's app, and clearing the
        // cache must delete it.
        File cached = new File(Glide.getPhotoCacheDir(app()), "picture.0");
        assertTrue(cached.createNewFile());
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.ll_clear_cache);
        Dialog prompt = dialog();
        assertEquals("确定清除所有缓存吗？", allText(prompt.findViewById(R.id.tv_content)));
        clickIn(prompt, R.id.tv_sure);
        // The dialog closes as soon as sure is tapped, while the file's removal is waited for, so
        // it may happen later.
        assertFalse(prompt.isShowing());
        waitUntil("the cache to be emptied", () -> !cached.exists());
    }

    // The error chain every screen repeats, here through the splash ad.

    @Test
    public void expiredAccessTokenIsRefreshedAndTheRequestRepeated() {
        signIn(PARENT);
        String old = store().getString("AuthenticationToken");
        backend.expireAccessTokens();
        // splash() returns once the announcement is in, which took a refresh, so the stored token
        // is new by then; the 3100 ms advance then passes the 3 s jump.
        splash();
        assertNotEquals(old, store().getString("AuthenticationToken"));
        advance(3100);
        started(MainActivity.class);
    }

    @Test
    public void badRefreshTokenClearsTheSessionAndOpensLogin() {
        signIn(PARENT);
        backend.expireAccessTokens();
        // With the access token expired and a refresh token the backend doesn't know, the refresh
        // fails and the chain ends the session.
        store().put("AuthenticationRefreshToken", "no-such-token");
        AdvertisementActivity ad = launch(AdvertisementActivity.class);
        waitForStart(LoginActivity.class);
        assertTrue(ad.isFinishing());
        assertFalse(store().getBoolean("isLogin"));
        assertEquals("", store().getString("AuthenticationToken"));
        assertEquals("", store().getString("AuthenticationRefreshToken"));
    }

    @Test
    public void loggedInElsewhereDialogLeadsToANewPassword() {
        signIn(PARENT);
        // Another device logs in and logs this one out.
        boolean[] done = new boolean[1];
        // A second login for PARENT with logoutOthers set goes straight through LoginModel, acting
        // as another device; errors are ignored, and only success ends the wait below.
        new LoginModel().login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"phoneNumber\":\"" + PARENT + "\",\"loginPassword\":\"" + PASSWORD + "\",\"logoutOthers\":true}"))
                .subscribe(new BaseObserver<Login>() {
                    @Override
                    public void onNext(Login login) {
                        done[0] = true;
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
        waitUntil("the other login", () -> done[0]);

        AdvertisementActivity ad = launch(AdvertisementActivity.class);
        waitUntil("the 1011 dialog", () -> dialog() != null && dialog().findViewById(R.id.tv_change_password) != null);
        // The dialog can't be cancelled, and its change-password button is the only way on;
        // tapping it also ends the session and closes the splash.
        assertFalse(shadowOf(dialog()).isCancelable());
        clickIn(dialog(), R.id.tv_change_password);
        started(ChangePasswordActivity.class);
        assertTrue(ad.isFinishing());
        assertFalse(store().getBoolean("isLogin"));
        assertEquals("", store().getString("AuthenticationToken"));
    }

    @Test
    public void noAnswerClosesTheScreen() throws Exception {
        signIn(PARENT);
        // Nothing listens on the closed port, so every request fails to connect, and the splash
        // closes without starting any screen; Harness sets the property again before the next
        // test.
        System.setProperty("edu.api.baseUrl", "http://127.0.0.1:" + closedPort() + "/api/");
        AdvertisementActivity ad = launch(AdvertisementActivity.class);
        waitUntil("the screen to close", ad::isFinishing);
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }
}
