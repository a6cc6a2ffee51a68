/*
 * Robolectric tests for the notification center, the comment and like lists, system notifications,
 * push settings and search. They run against the fake backend that Harness provides. Each test
 * seeds rows into backend tables as JsonObject, signs in as a fixture account and launches
 * activities. It then taps views and asserts on the intents that get started, on list counts and
 * texts, or on backend rows. Loads happen off the test thread, so results are awaited with
 * waitUntil, and backend rows are read inside backend.lock().
 */
package com.quavavo.edu.messages;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quavavo.edu.Harness;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ArticlesDetailActivity;
import com.quavavo.edu.activity.CourseDetailActivity;
import com.quavavo.edu.activity.DynamicActivity;
import com.quavavo.edu.activity.ExpertHomeActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.MainActivity;
import com.quavavo.edu.activity.NotificationCenterActivity;
import com.quavavo.edu.activity.ParentalInteractionActivity;
import com.quavavo.edu.activity.PushNotificationActivity;
import com.quavavo.edu.activity.SearchActivty;
import com.quavavo.edu.activity.SearchDetailActivity;
import com.quavavo.edu.activity.SettingActivity;
import com.quavavo.edu.activity.SystemNotificationActivity;
import com.quavavo.edu.fragment.HomeFragment;
import com.quavavo.edu.fragment.SearchAllFragment;
import com.quavavo.edu.fragment.SearchArticleFragment;
import com.quavavo.edu.fragment.SearchCourseFragment;
import com.quavavo.edu.fragment.SearchExpertFragment;
import com.quavavo.edu.fragment.SearchInteractiveFragment;
import com.quavavo.edu.mine.Moves;

import org.junit.Test;

import static com.quavavo.edu.mine.Moves.dialog;
import static com.quavavo.edu.mine.Moves.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notification center, comment and like notifications, system notifications, push settings, search. */
public class MessagesTest extends Harness {

    /**
     * Inserts one unread notification row into the given table. Tables whose name ends in "dz" get
     * the sender under "dzname", and all others under "tzname". The day digit of the timestamp is
     * min(9, 1 + id % 9): id 100 gives 100 % 9 = 1, so day 2, and id 8 gives day 9. This keeps the
     * timestamp string well-formed for any id.
     */
    private void notice(String table, int account, String lx, int id) {
        JsonObject n = new JsonObject();
        n.addProperty("account_id", account);
        n.addProperty("id", id);
        n.addProperty("lx", lx);
        n.addProperty(table.endsWith("dz") ? "dzname" : "tzname", "果果妈妈");
        n.addProperty("nickname", "王晓梅");
        n.addProperty("avatar", "");
        n.addProperty("picture", "");
        n.addProperty("message", "通知 " + id);
        // A read flag of 0 makes the row count toward the unread badge.
        n.addProperty("read", 0);
        n.addProperty("datetime", "2024-04-0" + Math.min(9, 1 + id % 9) + "T08:00:00");
        backend.insert(table, n);
    }

    private NotificationCenterActivity center() {
        // The center is opened directly with a count extra of "3", like the extra the home
        // screen's message icon passes (see the first test).
        Intent intent = new Intent(app(), NotificationCenterActivity.class).putExtra("message", "3");
        return launch(NotificationCenterActivity.class, intent);
    }

    /** Taps the first row of a list and checks the screen it asks for. */
    private static void opens(View root, int list, Class<? extends Activity> type, String key, String value) {
        // Taps row 0 as a whole, then requires that the next started activity is of the given type
        // and carries the expected extra.
        clickRow(root, list, 0, 0);
        assertEquals(value, started(type).getStringExtra(key));
    }

    /** Shows a result tab and gives its page. */
    private static View tab(SearchDetailActivity detail, int index, Class<? extends Fragment> type) {
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(index);
        // Gives the pager time to attach the chosen fragment before page() looks it up.
        pause(50);
        return page(detail, type);
    }

    /**
     * Reads one column of account 1's push-settings row. It returns -1 while no such row exists,
     * so a wait for 0 or 1 keeps waiting instead of passing early.
     */
    private int pushRow(String key) {
        synchronized (backend.lock()) {
            for (JsonObject p : backend.rows("tuisong")) {
                if (p.get("account_id").getAsInt() == 1) {
                    return p.get(key).getAsInt();
                }
            }
        }
        return -1;
    }

    // ---- jobs ----

    @Test
    public void notificationCenterShowsTheUnreadBadge() {
        // One hundred unread likes for account 1 push the count past what the badge can show.
        for (int i = 0; i < 100; i++) {
            notice("tongzhi_dz", 1, "赞了这个互动", 100 + i);
        }
        signIn(PARENT);
        MainActivity main = launch(MainActivity.class);
        View home = page(main, HomeFragment.class);
        // The badge caps its text at "99+" once the count exceeds 99.
        waitUntil("the badge", () -> "99+".equals(text(home, R.id.tv_number)));

        click(home, R.id.iv_message);
        Intent intent = started(NotificationCenterActivity.class);
        // The extra carries the full count, not the capped text. 104 is more than the 100 rows
        // seeded here, so rows already in the backend's data for this account count too.
        assertEquals("104", intent.getStringExtra("message"));
        NotificationCenterActivity center = launch(NotificationCenterActivity.class, intent);
        // The center takes the count from the extra and applies the same cap.
        assertEquals("99+", text(center, R.id.tv_number));
        assertEquals(View.VISIBLE, center.findViewById(R.id.tv_number).getVisibility());
    }

    @Test
    public void commentAndLikeNotificationsOpenWhatTheyAreAbout() {
        // Adds a like notice for account 3 on top of those already in the backend.
        notice("tongzhi_dz", 3, "赞了这个互动", 3);
        signIn(EXPERT);
        NotificationCenterActivity center = center();

        click(center, R.id.ll_comment);
        Intent comments = started(DynamicActivity.class);
        assertEquals("comment", comments.getStringExtra("type"));
        DynamicActivity commentList = launch(DynamicActivity.class, comments);
        View root = commentList.getWindow().getDecorView();
        // The two comments come from the backend's existing data.
        waitUntil("two comments", () -> count(root, R.id.rv_dynamic) == 2);
        assertEquals("所有评论", text(commentList, R.id.tv_title));
        // Each row opens the screen for what its notification is about: row 0 opens a course and
        // row 1 an article, both with id "1".
        clickRow(root, R.id.rv_dynamic, 0, R.id.ll_content);
        assertEquals("1", started(CourseDetailActivity.class).getStringExtra("course"));
        clickRow(root, R.id.rv_dynamic, 1, R.id.ll_content);
        assertEquals("1", started(ArticlesDetailActivity.class).getStringExtra("article"));

        // The center activity stays usable after the comment list is launched, so its like row can
        // still be tapped.
        click(center, R.id.ll_awesome);
        Intent likes = started(DynamicActivity.class);
        assertEquals("awesome", likes.getStringExtra("type"));
        DynamicActivity likeList = launch(DynamicActivity.class, likes);
        View root2 = likeList.getWindow().getDecorView();
        // The three likes include the one seeded at the start of this test.
        waitUntil("three likes", () -> count(root2, R.id.rv_dynamic) == 3);
        clickRow(root2, R.id.rv_dynamic, 0, R.id.ll_content);
        assertEquals("3", started(ParentalInteractionActivity.class).getStringExtra("exchangeId"));
        // Row 2, the last like, points at an article, while row 0 points at an interaction.
        clickRow(root2, R.id.rv_dynamic, 2, R.id.ll_content);
        assertEquals("1", started(ArticlesDetailActivity.class).getStringExtra("article"));
    }

    @Test
    public void systemNotificationRowOpensTheSystemNotifications() {
        signIn(PARENT);
        NotificationCenterActivity center = center();

        click(center, R.id.ll_system_notification);
        SystemNotificationActivity system = launch(SystemNotificationActivity.class, started(SystemNotificationActivity.class));
        View root = system.getWindow().getDecorView();
        // Three notices come from existing backend data. The row 0 text check also fixes their
        // order.
        waitUntil("three notices", () -> count(root, R.id.rv_system_notification) == 3);
        assertEquals("积分商城上新：经典绘本套装。",
                text(row(root, R.id.rv_system_notification, 0), R.id.tv_content));
    }

    @Test
    public void pushSwitchesLoadAndSaveBothWays() {
        // Mixed on and off values, so each switch is checked against its own column: newxiaoxi for
        // new messages, zixun for advisory, hudong for activities, kecheng for courses and wenzi
        // for article releases.
        JsonObject p = new JsonObject();
        p.addProperty("account_id", 1);
        p.addProperty("newxiaoxi", 1);
        p.addProperty("zixun", 0);
        p.addProperty("hudong", 1);
        p.addProperty("kecheng", 0);
        p.addProperty("wenzi", 1);
        backend.insert("tuisong", p);
        signIn(PARENT);
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.ll_push_notification);
        PushNotificationActivity push = launch(PushNotificationActivity.class, started(PushNotificationActivity.class));
        Switch article = push.findViewById(R.id.switcher_article_release);
        // wenzi is 1, so the article switch turns on only once the settings have loaded. That
        // makes it the signal for the load.
        waitUntil("the settings", article::isChecked);
        assertTrue(((Switch) push.findViewById(R.id.switcher_new_message)).isChecked());
        assertFalse(((Switch) push.findViewById(R.id.switcher_advisory_message)).isChecked());
        assertTrue(((Switch) push.findViewById(R.id.switcher_various_activities)).isChecked());
        assertFalse(((Switch) push.findViewById(R.id.switcher_course_update)).isChecked());

        // Each tap saves the advisory column to the backend, and the wait reads it back.
        click(push, R.id.switcher_advisory_message);
        waitUntil("advisory pushes on", () -> pushRow("zixun") == 1);
        // Lets the first save finish before the second tap, so the final column value comes from
        // the second save.
        pause(300);
        click(push, R.id.switcher_advisory_message);
        waitUntil("advisory pushes off again", () -> pushRow("zixun") == 0);
        // The untouched columns keep their loaded values across both saves.
        assertEquals(1, pushRow("newxiaoxi"));
        assertEquals(0, pushRow("kecheng"));
    }

    @Test
    public void searchShowsHistoryHotAndResultsInEachTab() {
        // Seeds two articles by account 3 and two interactions by account 2, all containing the
        // search term.
        for (int i = 1; i <= 2; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("account_id", 3);
            w.addProperty("biaoti", "育儿笔记第" + i + "篇");
            w.addProperty("neirong", "<p>育儿</p>");
            w.addProperty("writ_picture", "");
            w.addProperty("writ_look", 0);
            w.addProperty("dianzan", i);
            w.addProperty("sc", 0);
            backend.insert("writ", w);
            JsonObject x = new JsonObject();
            x.addProperty("account_id", 2);
            x.addProperty("exchangebt", "育儿问题" + i);
            x.addProperty("message", "请教大家");
            x.addProperty("message_picture", "");
            x.addProperty("exchange_look", 0);
            x.addProperty("dianzan", i);
            x.addProperty("sc", 0);
            backend.insert("exchange", x);
        }
        signIn(PARENT);
        SearchActivty search = launch(SearchActivty.class);
        View root = search.getWindow().getDecorView();
        // Account 1 has two seeded history terms, and the hot list has more than one entry.
        waitUntil("history and hot terms", () -> count(root, R.id.rv_search_history) == 2 && count(root, R.id.rv_search_hot) > 1);
        clickRow(root, R.id.rv_search_history, 0, 0);
        // Tapping a history term searches for it directly.
        assertEquals("睡眠", started(SearchDetailActivity.class).getStringExtra("name"));

        type(search, R.id.et_search, "育儿");
        // The search button passes the typed term to the results screen.
        click(search, R.id.tv_search);
        Intent results = started(SearchDetailActivity.class);
        assertEquals("育儿", results.getStringExtra("name"));
        // One Enter in the field opens one results screen.
        EditText field = search.findViewById(R.id.et_search);
        shadowOf(search).setCurrentFocus(field);
        // A full key press, down then up. The assertNull below catches a second start, for example
        // one fired for each key event.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("育儿", started(SearchDetailActivity.class).getStringExtra("name"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        SearchDetailActivity detail = launch(SearchDetailActivity.class, results);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // The pager gets its adapter once the results have loaded.
        waitUntil("the result tabs", () -> pager.getAdapter() != null);
        // Lets the tab fragments bind their lists before they are counted.
        pause(100);
        View all = page(detail, SearchAllFragment.class);
        // The all tab shows each kind of result: the two interactions and two articles seeded
        // here, plus courses and experts from existing data.
        assertEquals(2, count(all, R.id.rv_interactive));
        assertEquals(4, count(all, R.id.rv_course));
        assertEquals(2, count(all, R.id.rv_article));
        assertEquals(3, count(all, R.id.rv_expert));
        // The first article row opens the article with id "9".
        opens(all, R.id.rv_article, ArticlesDetailActivity.class, "article", "9");

        // Tabs 1 to 4 hold interactions, courses, articles and experts; tab 0 is the all tab. Each
        // holds the same rows as its section on the all tab.
        View interactive = tab(detail, 1, SearchInteractiveFragment.class);
        assertEquals(2, count(interactive, R.id.rv_interactive));
        opens(interactive, R.id.rv_interactive, ParentalInteractionActivity.class, "exchangeId", "7");
        View course = tab(detail, 2, SearchCourseFragment.class);
        assertEquals(4, count(course, R.id.rv_course));
        opens(course, R.id.rv_course, CourseDetailActivity.class, "course", "1");
        View article = tab(detail, 3, SearchArticleFragment.class);
        assertEquals(2, count(article, R.id.rv_article));
        opens(article, R.id.rv_article, ArticlesDetailActivity.class, "article", "9");
        View expert = tab(detail, 4, SearchExpertFragment.class);
        assertEquals(3, count(expert, R.id.rv_expert));
        opens(expert, R.id.rv_expert, ExpertHomeActivity.class, "accountId", "3");
    }

    @Test
    public void clearingTheSearchHistoryEmptiesIt() {
        signIn(PARENT);
        SearchActivty search = launch(SearchActivty.class);
        View root = search.getWindow().getDecorView();
        // Account 1 starts with two history terms.
        waitUntil("the history", () -> count(root, R.id.rv_search_history) == 2);

        click(search, R.id.tv_clear_search_history);
        waitUntil("an empty history", () -> count(root, R.id.rv_search_history) == 0);
        // Clearing removes account 1's rows on the backend too. Rows of other accounts may remain.
        synchronized (backend.lock()) {
            for (JsonObject h : backend.rows("history")) {
                assertTrue(h.get("account_id").getAsInt() != 1);
            }
        }
        // Clearing history leaves the hot terms in place.
        assertTrue(count(root, R.id.rv_search_hot) > 1);
    }

    // ---- rules ----

    @Test
    public void emptySearchAsksForAKeyword() {
        signIn(PARENT);
        SearchActivty search = launch(SearchActivty.class);

        // Searching with an empty field shows a toast and starts no screen.
        click(search, R.id.tv_search);

        assertEquals("请输入搜索内容", toast());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void messageIconSendsASignedOutPersonToLogin() {
        signIn(PARENT);
        SettingActivity setting = launch(SettingActivity.class);
        // Signs out through the confirm dialog in settings.
        click(setting, R.id.tv_sign_out);
        click(dialog(), R.id.tv_sure);
        // Waits until the stored login flag is false, then drains pending work so no late callback
        // signs the account back in.
        waitUntil("the sign-out", () -> !store().getBoolean("isLogin"));
        drain();

        MainActivity main = launch(MainActivity.class);
        // Signed out, the message icon goes to login instead of the notification center.
        click(page(main, HomeFragment.class), R.id.iv_message);

        started(LoginActivity.class);
    }
}
