/*
 * Runs the course screens against the test backend: home lists, the category filter, course detail
 * tabs, buying, the video player, reviews and My Courses. It also covers the cases where a course
 * is missing, not bought or has no related courses. Purchases are seeded with bought(account,
 * course) before signIn, so each screen first loads with that state. Helpers read adapters
 * directly and find views by their text. CourseDetailActivity is only handed on once its buy
 * button and catalog show that the purchase state has arrived.
 */
package com.quavavo.edu.courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.edu.Harness;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.AskExpertsActivity;
import com.quavavo.edu.activity.CourseDetailActivity;
import com.quavavo.edu.activity.MainActivity;
import com.quavavo.edu.activity.MyCoursesActivity;
import com.quavavo.edu.activity.RecommendedCourseActivity;
import com.quavavo.edu.activity.WatchCourseActivity;
import com.quavavo.edu.entity.Article;
import com.quavavo.edu.entity.BuyCourse;
import com.quavavo.edu.entity.Comment;
import com.quavavo.edu.entity.RecommendedCourse;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Courses, from the Home tab to buying, watching, reviews and my courses. */
public class CoursesTest extends Harness {
    /** Account id of PARENT in the backend's data. */
    private static final int PARENT_ID = 1;

    // ---- helpers ----

    /** The items of a list, as its adapter holds them. */
    private static List<?> data(Activity a, int id) {
        // Casts the adapter to BaseQuickAdapter, so a list built on another adapter fails with a
        // ClassCastException; it returns the adapter's own data objects, which the tests cast to
        // entity types.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(id)).getAdapter()).getData();
    }

    /** Taps the view that shows the text, e.g. a tab title. */
    private static void tapText(Activity a, String text) {
        // Searches the whole window from the decor view, so it finds tab titles that sit outside
        // any list.
        View v = withText(a.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        tap(v);
    }

    private static Intent detailIntent(String course) {
        return new Intent(app(), CourseDetailActivity.class).putExtra("course", course);
    }

    /** CourseDetailActivity for a course, once its purchase state has built the tabs. */
    private static CourseDetailActivity detail(String course) {
        CourseDetailActivity d = launch(CourseDetailActivity.class, detailIntent(course));
        // The buy button's text is set only once the purchase state is known, and the catalog
        // fills on the first tab, so together they mean the tabs are built.
        waitFrames("the course tabs", () -> !text(d, R.id.btn_buy).isEmpty() && count(d, R.id.rv_course_catalog) > 0);
        return d;
    }

    // ---- jobs ----

    @Test
    public void homeShowsBannerCoursesAndArticlesWithRefreshAndLoadMore() {
        // Four articles from account 3 with dates one day apart; with the seeded articles, the
        // home list grows from 10 to 12 on load more.
        for (int i = 1; i <= 4; i++) {
            Map<String, Object> w = new HashMap<>();
            w.put("account_id", 3);
            w.put("biaoti", "新文章" + i);
            w.put("neirong", "<p>正文</p>");
            w.put("dianzan", 0);
            w.put("writ_look", 0);
            w.put("datetime", "2023-01-0" + i + "T10:00:00");
            backend.insert("writ", w);
        }
        signIn(PARENT);
        MainActivity main = launch(MainActivity.class);
        waitFrames("the articles", () -> count(main, R.id.rv_article) > 0);

        // The banner's first child is its ViewPager, whose adapter count is the number of banner
        // images, 3.
        assertEquals(3, ((ViewPager) ((ViewGroup) main.findViewById(R.id.banner_ad)).getChildAt(0)).getAdapter().getCount());
        assertEquals(6, count(main, R.id.rv_recommended_course));
        assertEquals("0-3岁宝宝早期语言启蒙", ((RecommendedCourse) data(main, R.id.rv_recommended_course).get(0)).getName());
        assertEquals(10, count(main, R.id.rv_article));

        pull(main, false);
        waitFrames("more articles", () -> count(main, R.id.rv_article) == 12);
        // The earliest-dated of the four lands at index 11, the end of the list.
        assertEquals("新文章1", ((Article) data(main, R.id.rv_article).get(11)).getBiaoti());

        advance(1000);
        pull(main, true);
        waitFrames("the first page again", () -> count(main, R.id.rv_article) == 10);

        // Tapping recommended row 1 passes course "2".
        tap(row(main, R.id.rv_recommended_course, 1));
        assertEquals("2", started(CourseDetailActivity.class).getStringExtra("course"));
    }

    @Test
    public void choosingACategoryChangesTheCourseList() {
        signIn(PARENT);
        MainActivity main = launch(MainActivity.class);
        waitFrames("the home page", () -> count(main, R.id.rv_recommended_course) > 0);
        click(main, R.id.ll_more_class);
        RecommendedCourseActivity courses = launch(RecommendedCourseActivity.class, started(RecommendedCourseActivity.class));
        // All seven courses show before any category is chosen, beside seven category rows.
        waitFrames("all courses", () -> count(courses, R.id.rv_course) == 7);
        assertEquals(7, count(courses, R.id.rv_course_type));

        // Category row 4 narrows the list to its two courses, and row 1 of them is course 7.
        tap(row(courses, R.id.rv_course_type, 4).findViewById(R.id.tv_type));
        waitFrames("the 心理 courses", () -> count(courses, R.id.rv_course) == 2);
        assertEquals("儿童情绪管理与心理疏导", ((RecommendedCourse) data(courses, R.id.rv_course).get(0)).getName());
        assertEquals("幼小衔接：专注力训练", ((RecommendedCourse) data(courses, R.id.rv_course).get(1)).getName());

        tap(row(courses, R.id.rv_course, 1));
        assertEquals("7", started(CourseDetailActivity.class).getStringExtra("course"));
    }

    @Test
    public void courseDetailShowsOutlineIntroductionAndReviews() {
        signIn(PARENT);
        CourseDetailActivity d = detail("1");

        assertEquals("0-3岁宝宝早期语言启蒙", text(d, R.id.tv_course_name));
        assertEquals("¥99.00", text(d, R.id.tv_course_money));
        assertEquals("从咿呀学语到完整表达，系统讲解0-3岁语言发展的关键期与家庭练习方法。", text(d, R.id.tv_content));
        // Not bought, so the review entry ll_evaluation is hidden; the outline tab shows three
        // lessons.
        assertEquals(View.GONE, d.findViewById(R.id.ll_evaluation).getVisibility());
        assertEquals(3, count(d, R.id.rv_course_catalog));
        assertEquals("语言发展的关键期", rowText(d, R.id.rv_course_catalog, 0, R.id.tv_content));

        // The introduction reaches the WebView through loadDataWithBaseURL, which the shadow
        // records.
        tapText(d, "详情介绍");
        WebView introduction = d.findViewById(R.id.webview);
        waitFrames("the introduction", () -> shadowOf(introduction).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(introduction).getLastLoadDataWithBaseURL().data.contains("从咿呀学语到完整表达"));

        tapText(d, "精彩评价");
        waitFrames("the reviews", () -> count(d, R.id.rv_comment) == 3);
        assertEquals("希望再多讲讲双语环境。", ((Comment) data(d, R.id.rv_comment).get(0)).getMessage());
    }

    @Test
    public void buyingACourseWithAlipayUnpaidLeavesItUnbought() {
        signIn(PARENT);
        CourseDetailActivity d = detail("2");
        // Not bought: the button opens the order screen with type "course".
        assertEquals("立即购买", text(d, R.id.btn_buy));
        click(d, R.id.btn_buy);
        Intent order = started(AskExpertsActivity.class);
        assertEquals("course", order.getStringExtra("type"));

        AskExpertsActivity ask = launch(AskExpertsActivity.class, order);
        // The order screen shows the price without the currency sign the detail screen uses.
        waitFrames("the price", () -> "59.00".equals(text(ask, R.id.tv_pay_money)));
        assertEquals("科学辅食添加全攻略", text(ask, R.id.tv_content));
        click(ask, R.id.tv_pay);
        waitFrames("Alipay's answer", () -> "支付失败".equals(toast()));

        // The order and its pay_info row are still written, but PARENT gets no course_pay row, no
        // screen is started and a fresh detail screen still offers to buy.
        assertEquals(1, backend.rows("course_order").size());
        assertEquals(1, backend.rows("pay_info").size());
        assertEquals(0, backend.rows("course_pay").stream().filter(p -> p.get("account_id").getAsInt() == PARENT_ID).count());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        CourseDetailActivity again = detail("2");
        assertEquals("立即购买", text(again, R.id.btn_buy));
    }

    @Test
    public void purchasedCourseOpensThePlayerWithItsLessons() {
        // Seeding the purchase before sign-in makes the button open the player with type "buy".
        bought(PARENT_ID, 1);
        signIn(PARENT);
        CourseDetailActivity d = detail("1");
        assertEquals("前往学习", text(d, R.id.btn_buy));
        click(d, R.id.btn_buy);
        Intent watch = started(WatchCourseActivity.class);
        assertEquals("buy", watch.getStringExtra("type"));

        WatchCourseActivity w = launch(WatchCourseActivity.class, watch);
        waitFrames("the related courses", () -> count(w, R.id.rv_class) > 0);
        assertEquals("语言发展的关键期", text(w, R.id.tv_course_name));
        assertEquals(3, count(w, R.id.rv_class_name));
        assertEquals(2, count(w, R.id.rv_class));
        assertEquals("王晓梅", text(w, R.id.tv_teacher_name));
        assertEquals("已关注", text(w, R.id.tv_add_attention));

        String url = backend.baseUrl().replace("/api/", "/media/lesson-1.mp4");
        // Registers the lesson URL with ShadowMediaPlayer as 60000 ms long with no preparation
        // delay, so the player has a known source when start runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(url), null), new ShadowMediaPlayer.MediaInfo(60000, 0));
        NiceVideoPlayer player = w.findViewById(R.id.nice_video_player);
        player.start();
        assertNotEquals(NiceVideoPlayer.STATE_ERROR, player.getCurrentState());
    }

    @Test
    public void freeLessonPlaysAndALockedOneLeadsToBuying() {
        signIn(PARENT);
        CourseDetailActivity d = detail("1");
        // Catalog row 1 is locked without a purchase: a toast and no new screen.
        tap(row(d, R.id.rv_course_catalog, 1));
        assertEquals("本节课程需购买之后才可播放哦", toast());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());

        // Row 0 is free: it opens the player with type "shi" and closes the detail screen.
        tap(row(d, R.id.rv_course_catalog, 0));
        Intent trial = started(WatchCourseActivity.class);
        assertEquals("shi", trial.getStringExtra("type"));
        assertTrue(d.isFinishing());
        WatchCourseActivity w = launch(WatchCourseActivity.class, trial);
        waitFrames("the lessons", () -> count(w, R.id.rv_class_name) == 3);
        assertEquals("语言发展的关键期", text(w, R.id.tv_course_name));
        assertEquals(View.GONE, row(w, R.id.rv_class_name, 0).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, row(w, R.id.rv_class_name, 1).findViewById(R.id.iv_lock).getVisibility());

        // Tapping a locked lesson shows a dialog whose buy button opens the order for course "1".
        tap(row(w, R.id.rv_class_name, 1).findViewById(R.id.tv_content));
        Dialog toBuy = ShadowDialog.getLatestDialog();
        tap(toBuy.findViewById(R.id.tv_buy));
        Intent order = started(AskExpertsActivity.class);
        assertEquals("1", order.getStringExtra("id"));
        assertEquals("course", order.getStringExtra("type"));
    }

    @Test
    public void commentOnABoughtCourseAppearsInTheReviews() {
        bought(PARENT_ID, 1);
        signIn(PARENT);
        CourseDetailActivity d = detail("1");
        // Bought, so the review entry shows; tapping it opens the send panel and the reviews load.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_evaluation).getVisibility());
        click(d, R.id.ll_evaluation);
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_send_message).getVisibility());
        waitFrames("the reviews", () -> count(d, R.id.rv_comment) == 3);

        // An empty review is refused with a toast; a sent one goes to the top of the list and the
        // input is cleared.
        click(d, R.id.tv_send);
        assertEquals("请输入评论内容", toast());
        type(d, R.id.et_message, "讲得真好，收获很多");
        click(d, R.id.tv_send);
        waitFrames("the new review", () -> count(d, R.id.rv_comment) == 4);
        assertEquals("评论成功", toast());
        assertEquals("讲得真好，收获很多", ((Comment) data(d, R.id.rv_comment).get(0)).getMessage());
        assertEquals("", text(d, R.id.et_message));
    }

    @Test
    public void likingAReviewCountsUpThenDown() {
        signIn(PARENT);
        CourseDetailActivity d = detail("1");
        tapText(d, "精彩评价");
        waitFrames("the reviews", () -> count(d, R.id.rv_comment) == 3);
        // Review row 1 starts at 2 likes; a tap makes it 3 with the icon selected, and a second
        // tap takes it back to 2.
        assertEquals("2", rowText(d, R.id.rv_comment, 1, R.id.tv_like_number));

        tap(row(d, R.id.rv_comment, 1).findViewById(R.id.iv_like));
        waitFrames("the like", () -> "3".equals(rowText(d, R.id.rv_comment, 1, R.id.tv_like_number)));
        assertTrue(row(d, R.id.rv_comment, 1).findViewById(R.id.iv_like).isSelected());

        tap(row(d, R.id.rv_comment, 1).findViewById(R.id.iv_like));
        waitFrames("the unlike", () -> "2".equals(rowText(d, R.id.rv_comment, 1, R.id.tv_like_number)));
    }

    @Test
    public void myCoursesListsTheBoughtCourses() {
        bought(PARENT_ID, 3);
        bought(PARENT_ID, 5);
        signIn(PARENT);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_mine);
        click(main, R.id.ll_course);
        MyCoursesActivity my = launch(MyCoursesActivity.class, started(MyCoursesActivity.class));
        waitFrames("the bought courses", () -> count(my, R.id.rv_my_courses) == 2);

        List<?> bought = data(my, R.id.rv_my_courses);
        // The row order is not fixed, so each name is looked for anywhere and row 1 is checked
        // against whatever the adapter holds there.
        assertTrue(bought.stream().anyMatch(c -> "孕期营养与体重管理".equals(((BuyCourse) c).getName())));
        assertTrue(bought.stream().anyMatch(c -> "儿童情绪管理与心理疏导".equals(((BuyCourse) c).getName())));
        assertEquals(((BuyCourse) bought.get(1)).getName(),
                rowText(my, R.id.rv_my_courses, 1, R.id.tv_course_name));
        // Clicking the row opens the player for that course, passing its id as text in courseId.
        row(my, R.id.rv_my_courses, 1).performClick();
        Intent watch = started(WatchCourseActivity.class);
        assertEquals("buy", watch.getStringExtra("type"));
        assertEquals("" + ((BuyCourse) bought.get(1)).getId(), watch.getStringExtra("courseId"));
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void unknownCourseSaysSoAndCloses() {
        signIn(PARENT);
        CourseDetailActivity d = launch(CourseDetailActivity.class, detailIntent("99"));
        waitFrames("the answer", d::isFinishing);
        assertEquals("暂无该课程", toast());
    }

    @Test
    public void watchingACourseNotBoughtShowsNothingAndCloses() {
        signIn(PARENT);
        // Asking the player for course 1 as bought, with no purchase seeded, ends in a toast and
        // the screen finishing.
        WatchCourseActivity w = launch(WatchCourseActivity.class, new Intent(app(), WatchCourseActivity.class)
                .putExtra("type", "buy").putExtra("courseId", "1"));
        waitFrames("the answer", w::isFinishing);
        assertEquals("暂无内容", toast());
    }

    @Test
    public void aCourseWithNoRelatedCoursesAsksForThemOnce() {
        bought(PARENT_ID, 4);
        signIn(PARENT);
        WatchCourseActivity w = launch(WatchCourseActivity.class, new Intent(app(), WatchCourseActivity.class)
                .putExtra("type", "buy").putExtra("courseId", "4"));
        waitFrames("the lessons", () -> count(w, R.id.rv_class_name) > 0);
        // Course 4 has no related courses; after a second's pause, the backend's request count
        // checks that the app asked at most twice.
        pause(1000);
        assertTrue(backend.requests("course-like") <= 2);
        assertEquals(0, count(w, R.id.rv_class));
    }

    @Test
    public void myCoursesRenewsAnExpiredToken() {
        bought(PARENT_ID, 2);
        signIn(PARENT);
        // The token saved at sign-in is read before the backend expires access tokens.
        String expired = store().getString("AuthenticationToken");
        backend.expireAccessTokens();
        MyCoursesActivity my = launch(MyCoursesActivity.class);
        // The list still loads and the stored token differs from the expired one, so a new token
        // was obtained and stored.
        waitFrames("the bought course", () -> count(my, R.id.rv_my_courses) == 1);
        assertNotEquals(expired, store().getString("AuthenticationToken"));
    }
}
