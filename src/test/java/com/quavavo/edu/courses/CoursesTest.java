package com.quavavo.edu.courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J11-J19: courses, from the Home tab to buying, watching, reviews and my courses. */
public class CoursesTest extends Harness {
    /** Account id of PARENT in the backend's data. */
    private static final int PARENT_ID = 1;

    // ---- helpers ----

    /** waitUntil, while the app's clock runs too, so the screen lays itself out (a pager fills its pages then). */
    private static void waitShown(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            advance(20);
            return condition.getAsBoolean();
        });
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static List<?> rows(Activity a, int id) {
        RecyclerView rv = list(a, id);
        return rv == null || rv.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** The row on screen at a position, laid out. */
    private static View row(Activity a, int id, int position) {
        RecyclerView rv = list(a, id);
        rv.scrollToPosition(position);
        advance(100);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void tap(View v) {
        v.performClick();
        waitUntil("the tap", () -> true);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view that shows the text, e.g. a tab title. */
    private static void tapText(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        tap(v);
    }

    /** Logs in and forgets the screens the login started. */
    private void signIn() {
        login(PARENT);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the splash ad the login opens
        }
    }

    private static Intent detailIntent(String course) {
        return new Intent(app(), CourseDetailActivity.class).putExtra("course", course);
    }

    /** CourseDetailActivity for a course, once its purchase state has built the tabs. */
    private static CourseDetailActivity detail(String course) {
        CourseDetailActivity d = launch(CourseDetailActivity.class, detailIntent(course));
        waitShown("the course tabs", () -> !text(d, R.id.btn_buy).isEmpty() && rows(d, R.id.rv_course_catalog).size() > 0);
        return d;
    }

    // ---- jobs ----

    @Test
    public void j11_homeShowsBannerCoursesAndArticlesWithRefreshAndLoadMore() {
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
        signIn();
        MainActivity main = launch(MainActivity.class);
        waitShown("the articles", () -> rows(main, R.id.rv_article).size() > 0);

        assertEquals(3, ((ViewPager) ((ViewGroup) main.findViewById(R.id.banner_ad)).getChildAt(0)).getAdapter().getCount());
        assertEquals(6, rows(main, R.id.rv_recommended_course).size());
        assertEquals("0-3岁宝宝早期语言启蒙", ((RecommendedCourse) rows(main, R.id.rv_recommended_course).get(0)).getName());
        assertEquals(10, rows(main, R.id.rv_article).size());

        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitShown("more articles", () -> rows(main, R.id.rv_article).size() == 12);
        assertEquals("新文章1", ((Article) rows(main, R.id.rv_article).get(11)).getBiaoti());

        advance(1000);
        refresh.autoRefresh();
        waitShown("the first page again", () -> rows(main, R.id.rv_article).size() == 10);

        tap(row(main, R.id.rv_recommended_course, 1));
        assertEquals("2", started(CourseDetailActivity.class).getStringExtra("course"));
    }

    @Test
    public void j12_choosingACategoryChangesTheCourseList() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        waitShown("the home page", () -> rows(main, R.id.rv_recommended_course).size() > 0);
        click(main, R.id.ll_more_class);
        RecommendedCourseActivity courses = launch(RecommendedCourseActivity.class, started(RecommendedCourseActivity.class));
        waitShown("all courses", () -> rows(courses, R.id.rv_course).size() == 7);
        assertEquals(7, rows(courses, R.id.rv_course_type).size());

        tap(row(courses, R.id.rv_course_type, 4).findViewById(R.id.tv_type));
        waitShown("the 心理 courses", () -> rows(courses, R.id.rv_course).size() == 2);
        assertEquals("儿童情绪管理与心理疏导", ((RecommendedCourse) rows(courses, R.id.rv_course).get(0)).getName());
        assertEquals("幼小衔接：专注力训练", ((RecommendedCourse) rows(courses, R.id.rv_course).get(1)).getName());

        tap(row(courses, R.id.rv_course, 1));
        assertEquals("7", started(CourseDetailActivity.class).getStringExtra("course"));
    }

    @Test
    public void j13_courseDetailShowsOutlineIntroductionAndReviews() {
        signIn();
        CourseDetailActivity d = detail("1");

        assertEquals("0-3岁宝宝早期语言启蒙", text(d, R.id.tv_course_name));
        assertEquals("¥99.00", text(d, R.id.tv_course_money));
        assertEquals(View.GONE, d.findViewById(R.id.ll_evaluation).getVisibility());
        assertEquals(3, rows(d, R.id.rv_course_catalog).size());
        assertEquals("语言发展的关键期", ((TextView) row(d, R.id.rv_course_catalog, 0).findViewById(R.id.tv_content)).getText().toString());

        tapText(d, "详情介绍");
        WebView introduction = d.findViewById(R.id.webview);
        waitShown("the introduction", () -> shadowOf(introduction).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(introduction).getLastLoadDataWithBaseURL().data.contains("从咿呀学语到完整表达"));

        tapText(d, "精彩评价");
        waitShown("the reviews", () -> rows(d, R.id.rv_comment).size() == 3);
        assertEquals("希望再多讲讲双语环境。", ((Comment) rows(d, R.id.rv_comment).get(0)).getMessage());
    }

    @Test
    public void j14_buyingACourseWithAlipayUnpaidLeavesItUnbought() {
        signIn();
        CourseDetailActivity d = detail("2");
        assertEquals("立即购买", text(d, R.id.btn_buy));
        click(d, R.id.btn_buy);
        Intent order = started(AskExpertsActivity.class);
        assertEquals("course", order.getStringExtra("type"));

        AskExpertsActivity ask = launch(AskExpertsActivity.class, order);
        waitShown("the price", () -> "59.00".equals(text(ask, R.id.tv_pay_money)));
        assertEquals("科学辅食添加全攻略", text(ask, R.id.tv_content));
        click(ask, R.id.tv_pay);
        waitShown("Alipay's answer", () -> "支付失败".equals(toast()));

        assertEquals(1, backend.rows("course_order").size());
        assertEquals(1, backend.rows("pay_info").size());
        assertEquals(0, backend.rows("course_pay").stream().filter(p -> p.get("account_id").getAsInt() == PARENT_ID).count());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
        CourseDetailActivity again = detail("2");
        assertEquals("立即购买", text(again, R.id.btn_buy));
    }

    @Test
    public void j15_purchasedCourseOpensThePlayerWithItsLessons() {
        bought(PARENT_ID, 1);
        signIn();
        CourseDetailActivity d = detail("1");
        assertEquals("前往学习", text(d, R.id.btn_buy));
        click(d, R.id.btn_buy);
        Intent watch = started(WatchCourseActivity.class);
        assertEquals("buy", watch.getStringExtra("type"));

        WatchCourseActivity w = launch(WatchCourseActivity.class, watch);
        waitShown("the related courses", () -> rows(w, R.id.rv_class).size() > 0);
        assertEquals("语言发展的关键期", text(w, R.id.tv_course_name));
        assertEquals(3, rows(w, R.id.rv_class_name).size());
        assertEquals(2, rows(w, R.id.rv_class).size());
        assertEquals("王晓梅", text(w, R.id.tv_teacher_name));
        assertEquals("已关注", text(w, R.id.tv_add_attention));

        String url = backend.baseUrl().replace("/api/", "/media/lesson-1.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(url), null), new ShadowMediaPlayer.MediaInfo(60000, 0));
        NiceVideoPlayer player = w.findViewById(R.id.nice_video_player);
        player.start();
        assertNotEquals(NiceVideoPlayer.STATE_ERROR, player.getCurrentState());
    }

    @Test
    public void j16_freeLessonPlaysAndALockedOneLeadsToBuying() {
        signIn();
        CourseDetailActivity d = detail("1");
        tap(row(d, R.id.rv_course_catalog, 1));
        assertEquals("本节课程需购买之后才可播放哦", toast());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());

        tap(row(d, R.id.rv_course_catalog, 0));
        Intent trial = started(WatchCourseActivity.class);
        assertEquals("shi", trial.getStringExtra("type"));
        assertTrue(d.isFinishing());
        WatchCourseActivity w = launch(WatchCourseActivity.class, trial);
        waitShown("the lessons", () -> rows(w, R.id.rv_class_name).size() == 3);
        assertEquals("语言发展的关键期", text(w, R.id.tv_course_name));
        assertEquals(View.GONE, row(w, R.id.rv_class_name, 0).findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.VISIBLE, row(w, R.id.rv_class_name, 1).findViewById(R.id.iv_lock).getVisibility());

        tap(row(w, R.id.rv_class_name, 1).findViewById(R.id.tv_content));
        Dialog toBuy = ShadowDialog.getLatestDialog();
        tap(toBuy.findViewById(R.id.tv_buy));
        Intent order = started(AskExpertsActivity.class);
        assertEquals("1", order.getStringExtra("id"));
        assertEquals("course", order.getStringExtra("type"));
    }

    @Test
    public void j17_commentOnABoughtCourseAppearsInTheReviews() {
        bought(PARENT_ID, 1);
        signIn();
        CourseDetailActivity d = detail("1");
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_evaluation).getVisibility());
        click(d, R.id.ll_evaluation);
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_send_message).getVisibility());
        waitShown("the reviews", () -> rows(d, R.id.rv_comment).size() == 3);

        click(d, R.id.tv_send);
        assertEquals("请输入评论内容", toast());
        type(d, R.id.et_message, "讲得真好，收获很多");
        click(d, R.id.tv_send);
        waitShown("the new review", () -> rows(d, R.id.rv_comment).size() == 4);
        assertEquals("评论成功", toast());
        assertEquals("讲得真好，收获很多", ((Comment) rows(d, R.id.rv_comment).get(0)).getMessage());
        assertEquals("", text(d, R.id.et_message));
    }

    @Test
    public void j18_likingAReviewCountsUpThenDown() {
        signIn();
        CourseDetailActivity d = detail("1");
        tapText(d, "精彩评价");
        waitShown("the reviews", () -> rows(d, R.id.rv_comment).size() == 3);
        assertEquals("2", ((TextView) row(d, R.id.rv_comment, 1).findViewById(R.id.tv_like_number)).getText().toString());

        tap(row(d, R.id.rv_comment, 1).findViewById(R.id.iv_like));
        waitShown("the like", () -> "3".equals(((TextView) row(d, R.id.rv_comment, 1).findViewById(R.id.tv_like_number)).getText().toString()));
        assertTrue(row(d, R.id.rv_comment, 1).findViewById(R.id.iv_like).isSelected());

        tap(row(d, R.id.rv_comment, 1).findViewById(R.id.iv_like));
        waitShown("the unlike", () -> "2".equals(((TextView) row(d, R.id.rv_comment, 1).findViewById(R.id.tv_like_number)).getText().toString()));
    }

    @Test
    public void j19_myCoursesListsTheBoughtCourses() {
        bought(PARENT_ID, 3);
        bought(PARENT_ID, 5);
        signIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_mine);
        click(main, R.id.ll_course);
        MyCoursesActivity my = launch(MyCoursesActivity.class, started(MyCoursesActivity.class));
        waitShown("the bought courses", () -> rows(my, R.id.rv_my_courses).size() == 2);

        List<?> bought = rows(my, R.id.rv_my_courses);
        assertTrue(bought.stream().anyMatch(c -> "孕期营养与体重管理".equals(((BuyCourse) c).getName())));
        assertTrue(bought.stream().anyMatch(c -> "儿童情绪管理与心理疏导".equals(((BuyCourse) c).getName())));
        assertEquals(((BuyCourse) bought.get(1)).getName(),
                ((TextView) row(my, R.id.rv_my_courses, 1).findViewById(R.id.tv_course_name)).getText().toString());
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void unknownCourseSaysSoAndCloses() {
        signIn();
        CourseDetailActivity d = launch(CourseDetailActivity.class, detailIntent("99"));
        waitShown("the answer", d::isFinishing);
        assertEquals("暂无该课程", toast());
    }

    @Test
    public void watchingACourseNotBoughtShowsNothingAndCloses() {
        signIn();
        WatchCourseActivity w = launch(WatchCourseActivity.class, new Intent(app(), WatchCourseActivity.class)
                .putExtra("type", "buy").putExtra("courseId", "1"));
        waitShown("the answer", w::isFinishing);
        assertEquals("暂无内容", toast());
    }

    @Test
    public void myCoursesRenewsAnExpiredToken() {
        bought(PARENT_ID, 2);
        signIn();
        String expired = store().getString("AuthenticationToken");
        backend.expireAccessTokens();
        MyCoursesActivity my = launch(MyCoursesActivity.class);
        waitShown("the bought course", () -> rows(my, R.id.rv_my_courses).size() == 1);
        assertNotEquals(expired, store().getString("AuthenticationToken"));
    }
}
