/*
 * Exercises the Q&A screens the way a person reaches them: the feed behind the Home tab's title,
 * the posting form, a question's detail with its answers, and people's homepages. The helpers
 * feed(), question() and fillIn() build the path, while others seed the backend's tables or read
 * them under backend.lock(). countWhere() leaves out rows whose zhuangtai is not 1, so expected
 * counts come from active rows. Each job test compares what a screen shows with the rows it came
 * from or stored. The closing tests cover the guards: sign-in before posting, required fields, a
 * failed upload, an empty answer and an unknown id.
 */
package com.quavavo.edu.interaction;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.JsonObject;
import com.quavavo.edu.Harness;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ArticlesDetailActivity;
import com.quavavo.edu.activity.HomepageActivity;
import com.quavavo.edu.activity.LoginActivity;
import com.quavavo.edu.activity.MainActivity;
import com.quavavo.edu.activity.ParentalInteractionActivity;
import com.quavavo.edu.activity.PersonalHomepageActivity;
import com.quavavo.edu.activity.PersonalInformationActivity;
import com.quavavo.edu.activity.PhotoViewActivity;
import com.quavavo.edu.activity.PublishingIssueActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A feed, posting a question, a question with its answers, likes, collections, homepages. */
public class InteractionTest extends Harness {

    // ---- a person's way to the screens ----

    /** Logs in as the first parent, opens the tabs and taps the Home tab's "互动" title. */
    private MainActivity feed() {
        // PARENT is account 1 and logs in before MainActivity starts, so the tabs open signed in.
        login(PARENT);
        MainActivity main = launch(MainActivity.class);
        withText(main.getWindow().getDecorView(), "互动").performClick();
        waitUntil("the feed", () -> count(main, R.id.rv_interactive) > 1);
        return main;
    }

    /** A question's screen as the feed starts it; its requests run in a chain under the loading dialog. */
    private ParentalInteractionActivity question(String exchangeId) {
        Intent intent = new Intent(app(), ParentalInteractionActivity.class).putExtra("exchangeId", exchangeId);
        ParentalInteractionActivity detail = launch(ParentalInteractionActivity.class, intent);
        // Returns only after the chain has finished, so callers can read every field straight
        // away.
        loaded();
        return detail;
    }

    private JsonObject last(String table) {
        synchronized (backend.lock()) {
            List<JsonObject> rows = backend.rows(table);
            // Tests read the last row as the one their tap just stored. An empty table makes get
            // throw IndexOutOfBoundsException.
            return rows.get(rows.size() - 1);
        }
    }

    private int countWhere(String table, String key, int value) {
        int n = 0;
        synchronized (backend.lock()) {
            for (JsonObject row : backend.rows(table)) {
                // A row with no zhuangtai column always counts; one with it counts only when it is
                // 1. Example: for exchange_id 1, the rows {zhuangtai 1}, {zhuangtai 0} and one
                // with no zhuangtai give 2.
                if (row.get(key).getAsInt() == value && (!row.has("zhuangtai") || row.get("zhuangtai").getAsInt() == 1)) {
                    n++;
                }
            }
        }
        return n;
    }

    private JsonObject addQuestion(int accountId, String title, String datetime) {
        Map<String, Object> q = new HashMap<>();
        q.put("account_id", accountId);
        q.put("exchangebt", title);
        q.put("message", "内容");
        // No pictures, and zero views, likes and collections, so a seeded question starts with
        // every counter at zero.
        q.put("message_picture", "");
        q.put("exchange_look", 0);
        q.put("dianzan", 0);
        q.put("sc", 0);
        // Passing null leaves datetime out of the row. The feed and homepage tests do this for the
        // question they expect at the top.
        if (datetime != null) {
            q.put("datetime", datetime);
        }
        return backend.insert("exchange", q);
    }

    private void addQuestions(int n) {
        for (int i = 1; i <= n; i++) {
            // Each question gets its own day, in increasing order, so 旧问题1 is the oldest. n has to
            // stay single-digit for the day to keep two digits.
            addQuestion(2, "旧问题" + i, "2024-01-0" + i + "T10:00:00");
        }
    }

    /** Picture files on the device, as the picker hands them back. */
    private static ArrayList<Media> pictures(int n) throws IOException {
        ArrayList<Media> media = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Files go in the app's cache dir and are named by index, so a later call overwrites
            // earlier files of the same index.
            File f = new File(app().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Widths of 60, 61 and so on make each picture's bytes differ.
                Bitmap.createBitmap(60 + i, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The Media is built after the stream has closed, so length() is the full file size.
            media.add(new Media(f.getPath(), f.getName(), f.length()));
        }
        return media;
    }

    /** Fills in the form and picks the pictures through the add tile and the picker. */
    private static void fillIn(PublishingIssueActivity publish, String title, String content, int pictures) throws IOException {
        // Storage is granted before the add tile is tapped; the tap must start the picker checked
        // just below.
        grantStorage();
        click(row(publish, R.id.rv_icons, 0), R.id.img);
        Intent pick = started(PickerActivity.class);
        // The picked files come back under request code 19901026 in the select_result extra, the
        // way the picker returns them.
        shadowOf(publish).receiveResult(pick, 19901026, new Intent().putParcelableArrayListExtra("select_result", pictures(pictures)));
        // Runs the pending main-thread work, so the form has taken the pictures before the fields
        // are typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(publish, R.id.et_title, title);
        type(publish, R.id.et_position, content);
    }

    // ---- the jobs ----

    @Test
    public void feedRefreshesLoadsMoreAndLikesAndCollectsFromTheList() {
        addQuestions(8);
        MainActivity main = feed();
        RecyclerView list = main.findViewById(R.id.rv_interactive);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // Every exchange row counts here, fixtures plus the eight just added; this sets how far
        // the second page can go.
        int all = backend.rows("exchange").size();
        assertEquals(10, count(main, R.id.rv_interactive));

        refresh.autoLoadMore();
        // The second load grows the list to at most 20 rows. Example: with 12 rows in all, the
        // list grows to 12 and its last row, index 11, is 旧问题1, the oldest.
        waitUntil("the next page", () -> count(main, R.id.rv_interactive) == Math.min(all, 20));
        assertEquals("旧问题1", rowText(main, R.id.rv_interactive, Math.min(all, 20) - 1, R.id.tv_content));

        addQuestion(9, "宝宝几点睡合适？", null);
        advance(2000);
        refresh.autoRefresh();
        // A refresh replaces the list with the first page again: ten rows, led by the newly added
        // question.
        waitUntil("the refreshed first page", () -> count(main, R.id.rv_interactive) == 10
                && "宝宝几点睡合适？".equals(rowText(main, R.id.rv_interactive, 0, R.id.tv_content)));

        click(row(main, R.id.rv_interactive, 0), R.id.ll_dianzan);
        waitUntil("the like", () -> "1".equals(rowText(main, R.id.rv_interactive, 0, R.id.tv_zan_number)));
        click(row(main, R.id.rv_interactive, 0), R.id.ll_sc);
        waitUntil("the collection", () -> "1".equals(rowText(main, R.id.rv_interactive, 0, R.id.tv_collection_number)));
        // The question added last is the newest exchange row, so its id is the one both taps must
        // have stored.
        int id = last("exchange").get("id").getAsInt();
        // In exchange_up, the liked question's id is stored in a column that is also named
        // exchange_up.
        assertEquals(id, last("exchange_up").get("exchange_up").getAsInt());
        assertEquals(id, last("exchange_sc").get("exchange_id").getAsInt());

        row(main, R.id.rv_interactive, 0).performClick();
        assertEquals("" + id, started(ParentalInteractionActivity.class).getStringExtra("exchangeId"));
    }

    @Test
    public void questionWithPicturesIsUploadedPostedAndAppearsInTheFeed() throws IOException {
        MainActivity main = feed();
        click(main, R.id.iv_interactive);
        PublishingIssueActivity publish = launch(PublishingIssueActivity.class, started(PublishingIssueActivity.class));
        fillIn(publish, "宝宝挑食怎么办？", "两岁半，只吃米饭不吃菜。", 2);
        // Two picked pictures plus the add tile make three tiles.
        assertEquals(3, count(publish, R.id.rv_icons));

        click(publish, R.id.tv_release);
        waitUntil("the post", () -> "发布成功".equals(toast()));

        JsonObject posted = last("exchange");
        assertEquals("宝宝挑食怎么办？", posted.get("exchangebt").getAsString());
        assertEquals(1, posted.get("account_id").getAsInt());
        // The stored pictures are one string of URLs joined by semicolons, one URL per upload.
        String[] urls = posted.get("message_picture").getAsString().split(";");
        assertEquals(2, urls.length);
        for (String url : urls) {
            assertTrue(url, url.startsWith("http://" + backend.uploadHost() + "/"));
            // Each URL must point at the upload host and have a stored file behind it.
            assertNotNull(uploaded(url));
        }
        // A successful post empties the form.
        assertEquals("", text(publish, R.id.et_title));
        waitUntil("the feed to show it", () -> "宝宝挑食怎么办？".equals(rowText(main, R.id.rv_interactive, 0, R.id.tv_content)));
    }

    @Test
    public void questionShowsItsPicturesAndAnswersAndAPictureOpensFullScreen() {
        login(PARENT);
        ParentalInteractionActivity detail = question("1");
        assertEquals("两岁宝宝不爱说话正常吗？", text(detail, R.id.tv_articles_title));
        assertEquals("小雨妈妈", text(detail, R.id.tv_teacher_name));
        // The expected count comes from the active answers to question 1 in the backend. The
        // heading and the list are checked against that same number.
        int answers = countWhere("meeting_exchange", "exchange_id", 1);
        assertEquals("全部回答（" + answers + "）", text(detail, R.id.tv_message_number));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_two).getVisibility());
        // Question 1 has two pictures. The second slot shows, while the third is INVISIBLE, hidden
        // but still taking its layout space.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv_three).getVisibility());
        assertEquals(answers, count(detail, R.id.rv_answer));
        assertEquals("多读绘本，边读边指着图说。", rowText(detail, R.id.rv_answer, 0, R.id.tv_content));
        // The first and last rows pin down the order in which the answers are listed.
        assertEquals("两岁前后词汇量差异很大，多和孩子描述正在做的事，三个月后再观察。", rowText(detail, R.id.rv_answer, answers - 1, R.id.tv_content));

        click(detail, R.id.iv_two);
        Intent photo = started(PhotoViewActivity.class);
        // The intent carries the second picture's full address on the upload host.
        assertEquals("http://" + backend.uploadHost() + "/img/q1-b.png", photo.getStringExtra("PhotoUrl"));
        PhotoViewActivity view = launch(PhotoViewActivity.class, photo);
        // Waits until the image is set, which shows the viewer has actually loaded the picture.
        waitUntil("the picture", () -> ((ImageView) view.findViewById(R.id.iv_photo)).getDrawable() != null);
    }

    @Test
    public void answerAppearsUnderTheQuestion() {
        login(PARENT);
        ParentalInteractionActivity detail = question("1");
        click(detail, R.id.ll_write_answer);
        // Tapping the write row opens the answer field.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.et_answer).getVisibility());
        type(detail, R.id.et_answer, "可以多带孩子出去和小朋友玩。");
        int before = countWhere("meeting_exchange", "exchange_id", 1);
        click(detail, R.id.tv_release);
        // The list grows by one, and the new answer leads it.
        waitUntil("the answer", () -> count(detail, R.id.rv_answer) == before + 1);
        assertEquals("发布成功", toast());
        assertEquals("可以多带孩子出去和小朋友玩。", rowText(detail, R.id.rv_answer, 0, R.id.tv_content));
        assertEquals("小雨妈妈", rowText(detail, R.id.rv_answer, 0, R.id.tv_name));
        // The answer is stored under the answering account, 1.
        assertEquals(1, last("meeting_exchange").get("account_id").getAsInt());
    }

    @Test
    public void likeAndCollectAQuestionInItsDetail() {
        login(PARENT);
        ParentalInteractionActivity detail = question("1");
        // The starting count is read from the question's row rather than fixed.
        int likes = dbRow("exchange", 1).get("dianzan").getAsInt();
        assertEquals("" + likes, text(detail, R.id.tv_zan_number));
        assertEquals("收藏", text(detail, R.id.tv_favorite));

        click(detail, R.id.ll_zan);
        waitUntil("the like", () -> ("" + (likes + 1)).equals(text(detail, R.id.tv_zan_number)));
        // The like icon turns selected together with the count.
        assertTrue(detail.findViewById(R.id.iv_favorite_zan).isSelected());
        click(detail, R.id.ll_collection);
        waitUntil("the collection", () -> "已收藏".equals(text(detail, R.id.tv_favorite)));
        assertEquals(1, last("exchange_sc").get("exchange_id").getAsInt());

        // A second screen on the same question must read the like and the collection back from the
        // backend.
        ParentalInteractionActivity again = question("1");
        waitUntil("the stored state", () -> "已收藏".equals(text(again, R.id.tv_favorite))
                && again.findViewById(R.id.iv_favorite_zan).isSelected());
    }

    @Test
    public void likeAnAnswer() {
        login(PARENT);
        ParentalInteractionActivity detail = question("1");
        // Parsed from the screen, so the test holds for any starting count.
        int likes = Integer.parseInt(rowText(detail, R.id.rv_answer, 0, R.id.tv_like_number));
        assertFalse(row(detail, R.id.rv_answer, 0).findViewById(R.id.iv_like).isSelected());

        click(row(detail, R.id.rv_answer, 0), R.id.ll_like);
        waitUntil("the like", () -> ("" + (likes + 1)).equals(rowText(detail, R.id.rv_answer, 0, R.id.tv_like_number)));
        assertTrue(row(detail, R.id.rv_answer, 0).findViewById(R.id.iv_like).isSelected());
        // The newest like row names the answer it liked; that answer's text must be the text shown
        // in row 0.
        JsonObject liked = dbRow("meeting_exchange", last("meeting_exchange_up").get("meeting_exchange_id").getAsInt());
        assertEquals(rowText(detail, R.id.rv_answer, 0, R.id.tv_content), liked.get("meeting_message").getAsString());
    }

    @Test
    public void authorsAvatarInTheFeedOpensTheirHomepageWithPostsAndAnswers() {
        // A question by account 2 with no datetime, so it leads both the feed and account 2's
        // posts.
        int mine = addQuestion(2, "宝宝总咬人怎么办？", null).get("id").getAsInt();
        Map<String, Object> answer = new HashMap<>();
        // An answer by account 2 to question 4 gives the homepage's answer tab a row that leads
        // back to question 4.
        answer.put("exchange_id", 4);
        answer.put("account_id", 2);
        answer.put("meeting_message", "我们从洞洞书开始的。");
        answer.put("dianzan", 0);
        backend.insert("meeting_exchange", answer);
        MainActivity main = feed();
        // Row 0 is the question just added, so its avatar belongs to account 2.
        click(row(main, R.id.rv_interactive, 0), R.id.iv_avatar);
        Intent intent = started(PersonalHomepageActivity.class);
        assertEquals("2", intent.getStringExtra("id"));

        PersonalHomepageActivity home = launch(PersonalHomepageActivity.class, intent);
        waitUntil("the name", () -> "乐乐爸爸".equals(text(home, R.id.tv_name)));
        // The expected count is every active question by account 2, fixture rows included.
        waitUntil("the posts", () -> count(home, R.id.rv_release) == countWhere("exchange", "account_id", 2));
        assertEquals("宝宝总咬人怎么办？", rowText(home, R.id.rv_release, 0, R.id.tv_content));
        row(home, R.id.rv_release, 0).performClick();
        assertEquals("" + mine, started(ParentalInteractionActivity.class).getStringExtra("exchangeId"));

        withText(home.getWindow().getDecorView(), "回答").performClick();
        waitUntil("the answers", () -> count(home, R.id.rv_answer) == countWhere("meeting_exchange", "account_id", 2));
        assertEquals("我们从洞洞书开始的。", rowText(home, R.id.rv_answer, 0, R.id.tv_message));
        row(home, R.id.rv_answer, 0).performClick();
        // Tapping an answer opens the question it answers, 4, not the answer itself.
        assertEquals("4", started(ParentalInteractionActivity.class).getStringExtra("exchangeId"));
    }

    @Test
    public void myHomepageListsMyCollectedQuestionsAndArticles() {
        MainActivity main = feed();
        click(main, R.id.ll_mine);
        click(main, R.id.ll_personal_information);
        PersonalInformationActivity info = launch(PersonalInformationActivity.class, started(PersonalInformationActivity.class));
        click(info, R.id.ll_homepage);
        HomepageActivity home = launch(HomepageActivity.class, started(HomepageActivity.class));

        // Both counts come from account 1's active collection rows: one for questions, one for
        // articles.
        int questions = countWhere("exchange_sc", "account_id", 1);
        int articles = countWhere("writ_sc", "account_id", 1);
        // The article count is the last value to show, so it is awaited before the others are
        // read.
        waitUntil("the counts", () -> ("" + articles).equals(text(home, R.id.tv_collection_number)));
        assertEquals("小雨妈妈", text(home, R.id.tv_name));
        assertEquals("" + questions, text(home, R.id.tv_interactive_number));
        waitUntil("my collected questions", () -> count(home, R.id.rv_interactive) == questions);
        String title = rowText(home, R.id.rv_interactive, 0, R.id.tv_title);
        row(home, R.id.rv_interactive, 0).performClick();
        String exchangeId = started(ParentalInteractionActivity.class).getStringExtra("exchangeId");
        // The tapped row's title must match the stored title of the question its intent names.
        assertEquals(title, dbRow("exchange", Integer.parseInt(exchangeId)).get("exchangebt").getAsString());

        click(home, R.id.ll_collection);
        waitUntil("my collected articles", () -> count(home, R.id.rv_collection) == articles);
        title = rowText(home, R.id.rv_collection, 0, R.id.tv_title);
        row(home, R.id.rv_collection, 0).performClick();
        String articleId = started(ArticlesDetailActivity.class).getStringExtra("article");
        // A collected article's title comes from biaoti in writ, and the intent names the article
        // in its article extra.
        assertEquals(title, dbRow("writ", Integer.parseInt(articleId)).get("biaoti").getAsString());
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void aGuestIsSentToLoginInsteadOfPublishing() {
        login(PARENT);
        // What logging out stores (SettingActivity.logout).
        store().put("AuthenticationToken", "");
        store().put("AuthenticationRefreshToken", "");
        store().put("isLogin", false);
        MainActivity main = launch(MainActivity.class);
        withText(main.getWindow().getDecorView(), "互动").performClick();
        // Drops the intents started so far, so started() can only see what the publish button
        // starts.
        shadowOf(app()).clearNextStartedActivities();
        click(main, R.id.iv_interactive);
        // A guest is sent to LoginActivity instead of the posting form.
        started(LoginActivity.class);
    }

    @Test
    public void publishingNeedsATitleThenAContentAndAFailedUploadPostsNothing() throws Exception {
        login(PARENT);
        PublishingIssueActivity publish = launch(PublishingIssueActivity.class);
        // The row count before any attempt; none of the attempts below may add to it.
        int before = backend.rows("exchange").size();
        click(publish, R.id.tv_release);
        // The checks run in order: first the title, and only once a title is there, the content.
        assertEquals("请输入标题", toast());
        type(publish, R.id.et_title, "宝宝挑食怎么办？");
        click(publish, R.id.tv_release);
        assertEquals("请输入反馈内容", toast());

        fillIn(publish, "宝宝挑食怎么办？", "只吃米饭。", 1);
        // Sets the edu.upload.host property to a local port nothing listens on, so the picture
        // upload fails.
        System.setProperty("edu.upload.host", "127.0.0.1:" + closedPort());
        click(publish, R.id.tv_release);
        waitUntil("the failure", () -> "反馈失败,请稍后再试".equals(toast()));
        // A failed upload stops the post, so no exchange row is added.
        assertEquals(before, backend.rows("exchange").size());
    }

    @Test
    public void anEmptyAnswerIsRefusedAndAnUnknownQuestionCloses() {
        login(PARENT);
        ParentalInteractionActivity detail = question("1");
        // Opens the answer field; the release below is tapped with it still empty.
        click(detail, R.id.ll_write);
        int answers = backend.rows("meeting_exchange").size();
        click(detail, R.id.tv_release);
        assertEquals("请输入您的回答", toast());
        // The refused answer leaves the answer table unchanged.
        assertEquals(answers, backend.rows("meeting_exchange").size());

        // Launched directly instead of through question(), because for 999, an id the fixture
        // doesn't hold, the screen closes rather than finishing its chain.
        ParentalInteractionActivity unknown = launch(ParentalInteractionActivity.class,
                new Intent(app(), ParentalInteractionActivity.class).putExtra("exchangeId", "999"));
        waitUntil("the message", () -> "暂无该互动".equals(toast()));
        // After the notice, the screen is finishing.
        assertTrue(unknown.isFinishing());
    }
}
