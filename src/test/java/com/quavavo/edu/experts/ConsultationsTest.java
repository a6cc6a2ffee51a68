/*
 * Drives the free and message consultations from the Welfare tab and the my-consultations page
 * through the real activities, against the test backend. Each test signs a parent in, opens the
 * screens a user would pass through and taps rows, then checks the started intents and the
 * backend's rows. hours() rewrites the two setting rows that bound the free consultation window,
 * so it is called before MainActivity is launched. welfare() then waits until the tab shows the
 * hours before any tap is made.
 */
package com.quavavo.edu.experts;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.quavavo.edu.R;
import com.quavavo.edu.activity.AdvisoryActivity;
import com.quavavo.edu.activity.ChatActivity;
import com.quavavo.edu.activity.ConsultantListActivity;
import com.quavavo.edu.activity.ExpertHomeActivity;
import com.quavavo.edu.activity.MainActivity;
import com.quavavo.edu.fragment.WelfareFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A free consultation from the Welfare tab, and my consultations. */
public class ConsultationsTest extends ExpertsHarness {

    /**
     * Sets the free consultation hours to the given hours from now (the app reads the device's
     * real clock), so that the test doesn't depend on when it runs.
     */
    private void hours(int fromNow, int toNow) {
        // The hours are relative to the current hour. Example: at hour 23, hours(-1, 2) stores a
        // start of (23 - 1 + 24) % 24 = 22 and an end of (23 + 2 + 24) % 24 = 1. The added 24
        // keeps the sum non-negative, so at hour 0 a start of -1 becomes 23 rather than -1.
        int now = LocalTime.now().getHour();
        // Both rows change under one hold of the lock, as setting() requires.
        synchronized (backend.lock()) {
            setting("ZHUANJIA-TIME-START").addProperty("value_long", (now + fromNow + 24) % 24);
            setting("ZHUANJIA-TIME-END").addProperty("value_long", (now + toNow + 24) % 24);
        }
    }

    /**
     * Taps the Welfare tab and returns its fragment's view once the consultation hours have been
     * filled in.
     */
    private View welfare(MainActivity main) {
        click(main, R.id.ll_welfare);
        View tab = page(main, WelfareFragment.class);
        // The text fills only after the tab has the settings, so a tap made before this could act
        // on the previous hours.
        waitUntil("the hours", () -> !text(main, R.id.tv_online_consultation_one).isEmpty());
        return tab;
    }

    /**
     * Reads the whole body at the address as UTF-8 text, so the Chinese names can be compared as
     * strings.
     */
    private static String fetch(String url) throws Exception {
        // try-with-resources closes the stream even when reading throws.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---- jobs ----

    @Test
    public void freeOnlineConsultationFromTheWelfareTabOpensTheChat() {
        // From one hour ago to two hours ahead puts the current hour inside the window.
        hours(-1, 2);
        signIn(PARENT);
        MainActivity main = launch(MainActivity.class);
        View tab = welfare(main);
        assertEquals(5, count(tab, R.id.rv_latest_consultation));
        // The online entry is selected when the current hour falls within the window.
        assertTrue(tab.findViewById(R.id.tv_online_consultation).isSelected());

        tab.findViewById(R.id.ll_online_consultation).performClick();
        ConsultantListActivity list = launch(ConsultantListActivity.class, started(ConsultantListActivity.class));
        waitUntil("the consultants", () -> count(list, R.id.rv_consultant) == 3);
        assertEquals("张建国", rowText(list, R.id.rv_consultant, 1, R.id.tv_name));
        assertEquals("立即咨询", rowText(list, R.id.rv_consultant, 1, R.id.tv_advisory));

        row(list, R.id.rv_consultant, 1).findViewById(R.id.tv_advisory).performClick();
        Intent chat = waitForStart(ChatActivity.class);
        assertEquals("online", chat.getStringExtra("type"));
        // The expertId extra holds the id of the orders row the tap created, not an account id.
        // The lookup below finds that row and checks it goes to account 4, the consultant in row
        // 1.
        int order = Integer.parseInt(chat.getStringExtra("expertId"));
        synchronized (backend.lock()) {
            assertEquals(4, backend.rows("orders").stream().filter(o -> o.get("id").getAsInt() == order)
                    .findFirst().get().get("account_to_id").getAsInt());
        }
    }

    @Test
    public void onlineConsultationOutsideTheHoursOrSwitchedOffShowsTheNotice() {
        // A window that starts two hours from now leaves the current hour outside it.
        hours(2, 3);
        signIn(PARENT);
        MainActivity main = launch(MainActivity.class);
        View tab = welfare(main);
        tab.findViewById(R.id.ll_online_consultation).performClick();
        assertEquals("当前不在在线咨询时间，请稍后再试", toast());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());

        // Back inside the hours, GYZX set to false on its own must still give the same notice and
        // start nothing.
        hours(-1, 2);
        synchronized (backend.lock()) {
            setting("GYZX").addProperty("value_boolean", false);
        }
        // Clears the first notice, so the next toast() can only see the toast from the second tap.
        ShadowToast.reset();
        // A fresh MainActivity; welfare() waits until its tab shows the hours before tapping.
        MainActivity again = launch(MainActivity.class);
        welfare(again).findViewById(R.id.ll_online_consultation).performClick();
        assertEquals("当前不在在线咨询时间，请稍后再试", toast());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void leaveAMessageThroughAConsultantsPage() {
        // No hours() call here; leaving a message is checked with whatever hours the fixture
        // settings hold.
        signIn(PARENT);
        MainActivity main = launch(MainActivity.class);
        welfare(main).findViewById(R.id.ll_advisory_message).performClick();
        ConsultantListActivity list = launch(ConsultantListActivity.class, started(ConsultantListActivity.class));
        waitUntil("the consultants", () -> count(list, R.id.rv_consultant) == 3);
        assertEquals("留言咨询", rowText(list, R.id.rv_consultant, 2, R.id.tv_advisory));

        // Tapping the row itself, not its button, opens the consultant's page in service mode.
        row(list, R.id.rv_consultant, 2).performClick();
        Intent service = started(ExpertHomeActivity.class);
        assertEquals("service", service.getStringExtra("type"));
        ExpertHomeActivity page = launch(ExpertHomeActivity.class, service);
        waitUntil("the consultant", () -> "李静".equals(text(page, R.id.tv_nickname)));
        assertEquals("在线咨询", text(page, R.id.tv_line));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_advisory_message).getVisibility());
        click(page, R.id.ll_advisory_message);
        assertEquals("leave", waitForStart(ChatActivity.class).getStringExtra("type"));
    }

    @Test
    public void aSecondOpenConsultationWithTheSameExpertOpensMyConsultations() {
        signIn(PARENT);
        // Opens the list directly in leave mode, without going through the Welfare tab.
        Intent leave = new Intent(app(), ConsultantListActivity.class);
        leave.putExtra("type", "leave");
        ConsultantListActivity list = launch(ConsultantListActivity.class, leave);
        waitUntil("the consultants", () -> count(list, R.id.rv_consultant) == 3);
        row(list, R.id.rv_consultant, 0).findViewById(R.id.tv_advisory).performClick();
        waitForStart(ChatActivity.class);

        // The first tap left an open consultation with this consultant. The same tap now opens the
        // my-consultations page instead of a second chat.
        row(list, R.id.rv_consultant, 0).findViewById(R.id.tv_advisory).performClick();
        waitForStart(AdvisoryActivity.class);
    }

    @Test
    public void myConsultationsShowTheChatPageOfTheApi() throws Exception {
        // Gives account 2 paid consultations with accounts 3 and 4, so the page has two experts to
        // list.
        paidConsultation(2, 3);
        paidConsultation(2, 4);
        signIn(PARENT2);
        MainActivity main = launch(MainActivity.class);
        mine(main, "乐乐爸爸", R.id.ll_my_consultation).performClick();
        AdvisoryActivity advisory = launch(AdvisoryActivity.class, started(AdvisoryActivity.class));
        WebView web = advisory.findViewById(R.id.webview);
        // The address is loaded only after a request returns, so the test polls until the WebView
        // has loaded something.
        waitUntil("the chat page", () -> shadowOf(web).getLastLoadedUrl() != null);

        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.baseUrl() + "chat/page?accountId=2&page=true&tmpCode="));
        // Fetches the page from the backend itself, because Robolectric's WebView records the
        // loaded address without rendering it.
        String html = fetch(url);
        assertTrue(html, html.contains("我的咨询") && html.contains("王晓梅") && html.contains("张建国"));
    }
}
