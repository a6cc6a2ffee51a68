/*
 * Walks the whole start-up path the way a person would: it reads the launcher intent from the
 * manifest and logs in as the parent account. It then builds the splash ad from the intent the
 * login screen started and moves the clock in half-second steps until the splash hands over. Last,
 * it opens the main screen and taps through its tabs, waiting on each tab's list or the nickname.
 * Each screen is built by hand from the intent its predecessor started, since Robolectric only
 * records a start.
 */
package com.quavavo.edu;

import android.app.Activity;
import android.content.Intent;

import com.quavavo.edu.activity.AdvertisementActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: from the manifest's launcher through login and the splash ad to the four tabs. */
public class StartTest extends Harness {

    /**
     * waitUntil idles the main looper between checks, and count stays 0 until the list has an
     * adapter, so this also covers the adapter being set.
     */
    static void waitForItems(Activity a, int id) {
        waitUntil("a list with more than one item", () -> count(a, id) > 1);
    }

    @Test
    public void launcherLeadsThroughLoginAndSplashToTheFourTabs() {
        // The intent comes from the manifest's launcher entry, so the next line asserts that
        // LoginActivity is the launcher.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        type(login, R.id.et_phone, PARENT);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);

        Robolectric.buildActivity(AdvertisementActivity.class, waitForStart(AdvertisementActivity.class)).setup();
        // The ad hands over 3 s after it has arrived.
        Intent[] next = new Intent[1];
        // Each round moves the app's clock 500 ms as well as idling, so a 3 s hand-over passes
        // after about six rounds once the announcement is in.
        waitUntil("the splash ad to hand over", () -> {
            advance(500);
            return (next[0] = shadowOf(app()).getNextStartedActivity()) != null;
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();

        // Each click switches the tab and then waits for that tab's own list to fill from the
        // backend.
        waitForItems(main, R.id.rv_recommended_course);
        click(main, R.id.ll_welfare);
        waitForItems(main, R.id.rv_latest_consultation);
        click(main, R.id.ll_expert);
        waitForItems(main, R.id.rv_expert);
        click(main, R.id.ll_mine);
        // The mine tab shows the nickname that the backend's data gives the PARENT account.
        waitUntil("the nickname", () -> "小雨妈妈".equals(text(main, R.id.tv_nick_name)));
    }
}
