/*
 * Checks the Expert tab, an expert's home page, following, and the paid consultation order screen.
 * Each activity is launched with the extras the app's own taps produce, and expertPage() builds
 * those extras for an expert's page. Tests first wait for a visible value that arrives last, and
 * only then read the other fields. Backend rows are inspected under backend.lock() to confirm what
 * the taps stored. Alipay answers with a failure, and only an already open paid order leads on to
 * the chat.
 */
package com.quavavo.edu.experts;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.AskExpertsActivity;
import com.quavavo.edu.activity.ChatActivity;
import com.quavavo.edu.activity.ExpertHomeActivity;
import com.quavavo.edu.activity.MainActivity;
import com.quavavo.edu.activity.WatchCourseActivity;
import com.quavavo.edu.fragment.ExpertFragment;
import com.quavavo.edu.fragment.ExpertHomeArticleFragment;
import com.quavavo.edu.fragment.ExpertHomeCourseFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Expert tab, an expert's page, following, paying for a consultation. */
public class ExpertsTest extends ExpertsHarness {

    /**
     * Both extras are strings. accountId names the expert and type picks the page's mode; these
     * tests pass "expert", while the consultant list's row starts the page with "service".
     */
    static Intent expertPage(String accountId, String type) {
        Intent intent = new Intent(app(), ExpertHomeActivity.class);
        intent.putExtra("accountId", accountId);
        intent.putExtra("type", type);
        return intent;
    }

    // ---- jobs ----

    @Test
    public void expertTabShowsBannerBadgeAndExpertsInBatches() {
        signIn(PARENT);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_expert);
        View tab = page(main, ExpertFragment.class);
        // The badge becomes visible once the tab's data has arrived, so the checks below run on a
        // loaded tab.
        waitUntil("the badge", () -> tab.findViewById(R.id.tv_number).getVisibility() == View.VISIBLE);

        assertEquals("4", ((TextView) tab.findViewById(R.id.tv_number)).getText().toString());
        // The banner's ViewPager is its first child. Tapping the page on screen must open account
        // 4's page.
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner_ad)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(banner.getCurrentItem()).performClick();
        assertEquals("4", started(ExpertHomeActivity.class).getStringExtra("accountId"));
        // The first batch holds five experts and the next one holds one. Changing batch twice
        // brings back the first five.
        assertEquals(5, count(tab, R.id.rv_expert));
        assertEquals("王晓梅", rowText(tab, R.id.rv_expert, 0, R.id.tv_name));

        tab.findViewById(R.id.tv_change_batch).performClick();
        waitUntil("the next batch", () -> count(tab, R.id.rv_expert) == 1);
        assertEquals("赵明", rowText(tab, R.id.rv_expert, 0, R.id.tv_name));
        tab.findViewById(R.id.tv_change_batch).performClick();
        waitUntil("the first batch again", () -> count(tab, R.id.rv_expert) == 5);

        // Row 2 of the first batch is account 6, opened in expert mode.
        row(tab, R.id.rv_expert, 2).performClick();
        Intent page = started(ExpertHomeActivity.class);
        assertEquals("6", page.getStringExtra("accountId"));
        assertEquals("expert", page.getStringExtra("type"));
    }

    @Test
    public void expertPageShowsProfileStatusArticlesAndCourses() {
        signIn(PARENT);
        ExpertHomeActivity page = launch(ExpertHomeActivity.class, expertPage("3", "expert"));
        // The nickname is the value awaited; the other profile fields are read right after it.
        waitUntil("the profile", () -> "王晓梅".equals(text(page, R.id.tv_nickname)));

        assertEquals("50.00", text(page, R.id.tv_money));
        assertEquals("9.6", text(page, R.id.tv_score));
        assertEquals("在线", text(page, R.id.tv_active));
        assertEquals("付费咨询", text(page, R.id.tv_line));
        assertEquals("3", text(page, R.id.tv_number_of_articles));
        assertEquals("2", text(page, R.id.tv_number_of_courses));
        View articles = page(page, ExpertHomeArticleFragment.class);
        waitUntil("the articles", () -> count(articles, R.id.rv_article) == 3);
        assertEquals("如何和宝宝做语言游戏", rowText(articles, R.id.rv_article, 0, R.id.tv_title));
        ((ViewPager) page.findViewById(R.id.view_home)).setCurrentItem(1);
        View courses = page(page, ExpertHomeCourseFragment.class);
        waitUntil("the courses", () -> count(courses, R.id.rv_article) == 2);
    }

    @Test
    public void followAndUnfollowFromExpertPageAndCoursePlayer() {
        // Set up before account 2 signs in; the player below opens course 3 in buy mode.
        bought(2, 3);
        signIn(PARENT2);
        ExpertHomeActivity page = launch(ExpertHomeActivity.class, expertPage("3", "expert"));
        // Account 2 already follows expert 3, so the page starts on the followed label and each
        // tap flips it.
        waitUntil("the follow state", () -> "已关注".equals(text(page, R.id.tv_add_attention)));
        click(page, R.id.ll_attention);
        waitUntil("unfollowed", () -> "关注".equals(text(page, R.id.tv_add_attention)));
        click(page, R.id.ll_attention);
        waitUntil("followed again", () -> "已关注".equals(text(page, R.id.tv_add_attention)));

        Intent watch = new Intent(app(), WatchCourseActivity.class);
        watch.putExtra("type", "buy");
        watch.putExtra("courseId", "3");
        WatchCourseActivity player = launch(WatchCourseActivity.class, watch);
        waitUntil("the teacher", () -> "张建国".equals(text(player, R.id.tv_teacher_name)));
        // The teacher of course 3, account 4, starts unfollowed for this account.
        waitUntil("the follow state", () -> "关注".equals(text(player, R.id.tv_add_attention)));
        click(player, R.id.ll_attention);
        waitUntil("followed", () -> "已关注".equals(text(player, R.id.tv_add_attention)));
        synchronized (backend.lock()) {
            // Exactly one active follow row from account 2 to account 4 must exist after the tap,
            // so the follow is stored once.
            assertEquals(1, backend.rows("guanzhu").stream().filter(g -> g.get("account_id").getAsInt() == 2
                    && g.get("account_to_id").getAsInt() == 4 && g.get("zhuangtai").getAsInt() == 1).count());
        }
    }

    @Test
    public void paidConsultationStaysUnpaidWithAlipay() {
        signIn(PARENT);
        ExpertHomeActivity page = launch(ExpertHomeActivity.class, expertPage("3", "expert"));
        waitUntil("the profile", () -> "王晓梅".equals(text(page, R.id.tv_nickname)));
        assertEquals("在线", text(page, R.id.tv_active));
        // The expert is online, so the order screen gets no prompt extra and keeps tv_prompt
        // hidden.
        click(page, R.id.ll_online_consultation);
        Intent order = started(AskExpertsActivity.class);
        assertEquals("3", order.getStringExtra("id"));
        AskExpertsActivity ask = launch(AskExpertsActivity.class, order);
        waitUntil("the price", () -> "50.00".equals(text(ask, R.id.tv_pay_money)));
        assertEquals("王晓梅专家在线咨询30分钟", text(ask, R.id.tv_content));
        assertEquals(View.GONE, ask.findViewById(R.id.tv_prompt).getVisibility());

        click(ask, R.id.tv_pay);
        // The Alipay step fails in the test run, so a toast follows and no further screen opens.
        waitUntil("Alipay's answer", () -> "支付失败".equals(toast()));
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        synchronized (backend.lock()) {
            // The newest orders row is the one this tap created. It belongs to account 1 and keeps
            // jyzt at 1, which this test reads as unpaid.
            JsonObject o = backend.rows("orders").get(backend.rows("orders").size() - 1);
            assertEquals(1, o.get("account_id").getAsInt());
            assertEquals(1, o.get("jyzt").getAsInt());
        }
    }

    @Test
    public void anOpenPaidConsultationGoesStraightToTheChat() {
        // Creates an open paid order from account 1 to account 4 before sign-in, and keeps its id
        // for the chat checks.
        int id = paidConsultation(1, 4).get("id").getAsInt();
        signIn(PARENT);
        Intent order = new Intent(app(), AskExpertsActivity.class);
        order.putExtra("type", "expert");
        order.putExtra("id", "4");
        // Passing the offline prompt makes tv_prompt visible, unlike the test above.
        order.putExtra("prompt", "离线");
        AskExpertsActivity ask = launch(AskExpertsActivity.class, order);
        assertEquals(View.VISIBLE, ask.findViewById(R.id.tv_prompt).getVisibility());
        waitUntil("the price", () -> "80.00".equals(text(ask, R.id.tv_pay_money)));

        click(ask, R.id.tv_pay);
        // With an open order for this expert, paying skips Alipay and starts the chat with that
        // order's id.
        Intent chat = waitForStart(ChatActivity.class);
        assertEquals(id + "", chat.getStringExtra("expertId"));
        ChatActivity c = launch(ChatActivity.class, chat);
        waitUntil("the chat page", () -> shadowOf((WebView) c.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        // The chat page address carries the same order id as cId.
        assertTrue(shadowOf((WebView) c.findViewById(R.id.webview)).getLastLoadedUrl().contains("&cId=" + id + "&tmpCode="));
    }

    @Test
    public void onlineStatusFollowsTheLastActiveTime() {
        signIn(PARENT);
        ExpertHomeActivity busy = launch(ExpertHomeActivity.class, expertPage("4", "expert"));
        // Both pages are launched before waiting, so their requests can run side by side.
        ExpertHomeActivity away = launch(ExpertHomeActivity.class, expertPage("5", "expert"));
        waitUntil("both pages", () -> "张建国".equals(text(busy, R.id.tv_nickname)) && "李静".equals(text(away, R.id.tv_nickname)));
        // From their last active times in the fixture, account 4 counts as busy and account 5 as
        // offline.
        assertEquals("忙碌", text(busy, R.id.tv_active));
        assertEquals("离线", text(away, R.id.tv_active));
        click(away, R.id.ll_online_consultation);
        // An offline expert's order screen receives the status word as its prompt extra.
        assertEquals("离线", started(AskExpertsActivity.class).getStringExtra("prompt"));
    }

    @Test
    public void anUnknownExpertSaysSoAndCloses() {
        signIn(PARENT);
        // Account 1 is the signed-in parent, not an expert, so the page shows a notice and
        // finishes itself.
        ExpertHomeActivity page = launch(ExpertHomeActivity.class, expertPage("1", "expert"));
        waitUntil("the page to close", page::isFinishing);
        assertEquals("暂无该客服", toast());
    }
}
