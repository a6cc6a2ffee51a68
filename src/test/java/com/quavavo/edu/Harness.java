package com.quavavo.edu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.quavavo.edu.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every test of a job shares: a fresh backend replacement that the app's settings point at, a way to
 * let the main looper run until the backend has answered, and a person's moves on a screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    /** Accounts of the backend's data file. */
    protected static final String PARENT = "13800000001";
    protected static final String EXPERT = "13900000001";
    protected static final String PASSWORD = "123456";

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        System.setProperty("edu.api.baseUrl", backend.baseUrl());
        System.setProperty("edu.upload.host", backend.uploadHost());
        ShadowToast.reset();
        // These libraries keep their instances in static fields, which outlive a test: start each test afresh.
        store().clear();
        Glide.tearDown();
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopBackend() {
        // A late image load of this test's screens would otherwise lay them out during the next test's setup.
        Glide.tearDown();
        backend.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SPUtils store() {
        return SPUtils.getInstance("token");
    }

    /** Lets the main looper run until the condition holds; the backend answers on other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper run while the app's clock moves on by the given time. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <A extends Activity> A launch(Class<A> type) {
        return launch(type, new Intent(app(), type));
    }

    /** The next activity the app asked to start, which must be of the given class. */
    protected static Intent started(Class<? extends Activity> type) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity was started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits until the app starts an activity and answers it, which must be of the given class. */
    protected static Intent waitForStart(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitUntil(type.getSimpleName() + " to start", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, whether it was made with a text or with a view of its own. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        return t.getView() == null ? null : allText(t.getView());
    }

    protected static String allText(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private int purchases;

    /** The next purchase's time: purchases are dated in the order a test makes them, a minute apart, in the last 20 minutes. */
    private LocalDateTime purchaseTime() {
        return LocalDateTime.now().minusMinutes(20 - purchases++);
    }

    /**
     * Makes the account a buyer of the course. Alipay never pays here, so a purchase exists only where a test
     * makes one; the backend fills in the course's price and the expert's share.
     */
    protected JsonObject bought(int accountId, int courseId) {
        JsonObject p = new JsonObject();
        p.addProperty("account_id", accountId);
        p.addProperty("course", courseId);
        p.addProperty("datetime", purchaseTime().format(TIME));
        return backend.insert("course_pay", p);
    }

    /** A consultation the account has paid the expert's price for, open for the 30 minutes of ZIXUN-TIME. */
    protected JsonObject paidConsultation(int accountId, int expertAccountId) {
        JsonObject expert = null;
        synchronized (backend.lock()) {
            for (JsonObject e : backend.rows("expert")) {
                if (e.get("account_id").getAsInt() == expertAccountId) {
                    expert = e;
                }
            }
        }
        double pay = expert.get("zxjiage").getAsDouble();
        LocalDateTime start = purchaseTime();
        JsonObject o = new JsonObject();
        o.addProperty("account_id", accountId);
        o.addProperty("account_to_id", expertAccountId);
        o.addProperty("pay", pay);
        o.addProperty("frpay", (double) Math.round(pay * expert.get("fenrun").getAsInt() / 100.0));
        o.addProperty("leixing", 0);
        o.addProperty("jyzt", 3);
        o.addProperty("zhuangtai", 1);
        o.addProperty("date_start", start.format(TIME));
        o.addProperty("date_end", start.plusMinutes(30).format(TIME));
        o.addProperty("zxdate", 30);
        o.addProperty("pingfen", 0);
        return backend.insert("orders", o);
    }

    /** Logs in on the login screen as a person does; the app then goes on to the splash ad. */
    protected LoginActivity login(String phone) {
        store().put("isLogin", false);
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        waitUntil("login", () -> store().getBoolean("isLogin"));
        return login;
    }
}
