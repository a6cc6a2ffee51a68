/*
 * Drives the article screens end to end against the test backend that Harness provides. Tests seed
 * extra rows into the "writ" and "writ_message" tables, log in as PARENT and launch an activity.
 * They then wait for its lists or labels to reach an expected state, act on rows, and check both
 * the screen and the backend rows. The counts and titles asserted here rest on the backend's
 * seeded data, so adding seeded articles or comments shifts them. The helpers only add rows and
 * open the detail screen by id.
 */
package com.quavavo.edu.articles;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quavavo.edu.Harness;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.ArticlesDetailActivity;
import com.quavavo.edu.activity.CollectionActivity;
import com.quavavo.edu.activity.MainActivity;
import com.quavavo.edu.activity.ParentalInteractionActivity;
import com.quavavo.edu.activity.PopularArticlesActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Popular articles, likes, reading, favourites, comments, comment likes, my collections. */
public class ArticlesTest extends Harness {

    /** Lets the app and the backend go on for a second, for whatever is still on its way. */
    private static void settle() {
        // The deadline is fixed once, before waiting, and the check reads wall-clock time, so the
        // wait lasts a real second however the frames are driven.
        long end = System.currentTimeMillis() + 1000;
        waitFrames("a second", () -> System.currentTimeMillis() > end);
    }

    /**
     * Inserts a "writ" row authored by the given account id, with zero writ_look, dianzan and sc,
     * an empty picture and the title wrapped in a paragraph as its body. It returns what
     * backend.insert hands back, which the callers here ignore.
     */
    private JsonObject article(int author, String title) {
        JsonObject w = new JsonObject();
        w.addProperty("account_id", author);
        w.addProperty("biaoti", title);
        w.addProperty("neirong", "<p>" + title + "</p>");
        w.addProperty("writ_picture", "");
        w.addProperty("writ_look", 0);
        w.addProperty("dianzan", 0);
        w.addProperty("sc", 0);
        return backend.insert("writ", w);
    }

    /**
     * Inserts a "writ_message" row on the given article id, with zhuangtai 1, zero dianzan and no
     * picture; the tests below count on such rows showing in that article's comment list.
     */
    private void comment(int article, int author, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("writ_message_id", article);
        m.addProperty("account_id", author);
        m.addProperty("writ_message", text);
        m.addProperty("writ_picture", "");
        m.addProperty("zhuangtai", 1);
        m.addProperty("dianzan", 0);
        backend.insert("writ_message", m);
    }

    private ArticlesDetailActivity openArticle(int id) {
        Intent intent = new Intent(app(), ArticlesDetailActivity.class);
        // The screen reads the id as a String extra, so the int is turned into text, e.g. 2
        // becomes "2".
        intent.putExtra("article", id + "");
        ArticlesDetailActivity detail = launch(ArticlesDetailActivity.class, intent);
        // the screen shows its progress until the last of its requests (the counts) has answered
        loaded();
        return detail;
    }

    // ---- jobs ----

    @Test
    public void popularArticlesRefreshAndLoadMore() {
        // Seven new articles on top of the seeded ones; the sums below (10, then 15) show the seed
        // holds eight.
        for (int i = 1; i <= 7; i++) {
            article(4, "新文章" + i);
        }
        login(PARENT);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_article_class);
        PopularArticlesActivity popular = launch(PopularArticlesActivity.class, started(PopularArticlesActivity.class));
        // The list pages ten at a time, so the first page stops at 10 though 15 exist.
        waitUntil("the first page", () -> count(popular, R.id.rv_article) == 10);
        assertEquals("热门文章", text(popular, R.id.tv_title));

        // pull with false loads the next page and with true refreshes, as the waits after each
        // call show.
        pull(popular, false);
        waitUntil("the second page", () -> count(popular, R.id.rv_article) == 15);
        // The last row, index 14, is a seeded article, so the inserted ones come earlier in the
        // list.
        assertEquals("宝宝说话晚，家长可以做什么？", rowText(popular, R.id.rv_article, 14, R.id.tv_title));

        // Added after the list is shown, so only the refresh can bring it in; the refresh drops
        // back to one page of 10 with it on top.
        article(5, "刚发布的文章");
        pull(popular, true);
        waitUntil("the list anew", () -> count(popular, R.id.rv_article) == 10);
        assertEquals("刚发布的文章", rowText(popular, R.id.rv_article, 0, R.id.tv_title));
    }

    @Test
    public void likeAndUnlikeAnArticleFromTheList() {
        login(PARENT);
        PopularArticlesActivity popular = launch(PopularArticlesActivity.class);
        // Only the eight seeded articles exist here, all on one page.
        waitUntil("the list", () -> count(popular, R.id.rv_article) == 8);
        assertEquals("如何和宝宝做语言游戏", rowText(popular, R.id.rv_article, 0, R.id.tv_title));
        // The top row starts at 11 likes; each tap on iv_dianzan toggles between 12 with the icon
        // selected and 11 without.
        assertEquals("11", rowText(popular, R.id.rv_article, 0, R.id.tv_zan_number));

        clickRow(popular, R.id.rv_article, 0, R.id.iv_dianzan);
        waitUntil("the like", () -> "12".equals(rowText(popular, R.id.rv_article, 0, R.id.tv_zan_number)));
        assertTrue(row(popular, R.id.rv_article, 0).findViewById(R.id.iv_dianzan).isSelected());
        // The top list row is backend row index 7, the last seeded one, and the like is written to
        // its dianzan, not only shown.
        assertEquals(12, backend.rows("writ").get(7).get("dianzan").getAsInt());

        clickRow(popular, R.id.rv_article, 0, R.id.iv_dianzan);
        waitUntil("the unlike", () -> "11".equals(rowText(popular, R.id.rv_article, 0, R.id.tv_zan_number)));
        assertFalse(row(popular, R.id.rv_article, 0).findViewById(R.id.iv_dianzan).isSelected());
    }

    @Test
    public void readAnArticleWithRelatedArticlesAndComments() {
        // Nine comments on article 1 on top of its three seeded ones make the label total 12 and
        // force a second comment page.
        for (int i = 1; i <= 9; i++) {
            comment(1, 2, "留言" + i);
        }
        login(PARENT);
        PopularArticlesActivity popular = launch(PopularArticlesActivity.class);
        waitUntil("the list", () -> count(popular, R.id.rv_article) == 8);
        // Row 7, the last of the eight, opens article 1, passed as the text extra "1".
        clickRow(popular, R.id.rv_article, 7, 0);
        Intent intent = started(ArticlesDetailActivity.class);
        assertEquals("1", intent.getStringExtra("article"));

        ArticlesDetailActivity detail = launch(ArticlesDetailActivity.class, intent);
        waitUntil("the article", () -> "精彩留言（12）".equals(text(detail, R.id.tv_message_number)));
        assertEquals("宝宝说话晚，家长可以做什么？", text(detail, R.id.tv_articles_title));
        assertEquals("王晓梅", text(detail, R.id.tv_teacher_name));
        assertEquals("2024-03-02 08:30:00", text(detail, R.id.tv_time));
        // The body reaches the WebView through loadDataWithBaseURL, so the shadow's last recorded
        // call holds the HTML.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .contains("这是专家根据多年经验整理的实用建议"));
        assertEquals("28", text(detail, R.id.tv_zan_number));
        assertEquals(2, count(detail, R.id.rv_like_articles));
        assertEquals("辅食添加的五个常见误区", rowText(detail, R.id.rv_like_articles, 0, R.id.tv_name));
        // Comments page ten at a time with the newest first: the last one inserted sits at row 0.
        assertEquals(10, count(detail, R.id.rv_article_message));
        assertEquals("留言9", rowText(detail, R.id.rv_article_message, 0, R.id.tv_comment_content));

        // Loading more adds the remaining two; row 11 is a seeded comment whose author shows the
        // same nickname as PARENT's new comments do.
        pull(detail, false);
        waitUntil("more comments", () -> count(detail, R.id.rv_article_message) == 12);
        assertEquals("我家宝宝两岁了还只会叫爸爸妈妈，看完安心多了。",
                rowText(detail, R.id.rv_article_message, 11, R.id.tv_comment_content));
        assertEquals("小雨妈妈", rowText(detail, R.id.rv_article_message, 11, R.id.tv_comment_name));

        ((RecyclerView) detail.findViewById(R.id.rv_like_articles)).smoothScrollToPosition(1);
        // Scrolling the related list to its last row pages in two more related articles, from 2 to
        // 4.
        advance(2000);
        waitUntil("more related articles", () -> count(detail, R.id.rv_like_articles) == 4);
        assertEquals("夜醒频繁？先检查这三件事", rowText(detail, R.id.rv_like_articles, 2, R.id.tv_name));
        // The settle and recount check that paging the related list did not also load more
        // comments: the count stays 12.
        settle();
        assertEquals(12, count(detail, R.id.rv_article_message));

        // Tapping a related article reloads this same activity with it, so the title, the related
        // list (2) and the comments (1) all switch.
        clickRow(detail, R.id.rv_like_articles, 0, 0);
        waitUntil("the related article", () -> "精彩留言（1）".equals(text(detail, R.id.tv_message_number)));
        assertEquals("辅食添加的五个常见误区", text(detail, R.id.tv_articles_title));
        assertEquals(2, count(detail, R.id.rv_like_articles));
        assertEquals("孩子发脾气，先别急着讲道理", rowText(detail, R.id.rv_like_articles, 0, R.id.tv_name));
        assertEquals(1, count(detail, R.id.rv_article_message));
    }

    @Test
    public void favouriteArticleAppearsInCollections() {
        login(PARENT);
        CollectionActivity collection = launch(CollectionActivity.class);
        // The collection screen stays open behind the detail screen, starting from PARENT's two
        // seeded favourites.
        waitUntil("my collected articles", () -> count(collection, R.id.rv_collection_article) == 2);

        ArticlesDetailActivity detail = openArticle(2);
        assertEquals("收藏", text(detail, R.id.tv_favorite));
        click(detail, R.id.ll_favorite);
        waitUntil("the favourite", () -> "已收藏".equals(text(detail, R.id.tv_favorite)));
        assertTrue(detail.findViewById(R.id.iv_favorite).isSelected());

        // Neither a relaunch nor a pull happens, so the open collection list must update by itself
        // to 3, with the new favourite at the top.
        waitUntil("the collection to follow", () -> count(collection, R.id.rv_collection_article) == 3);
        assertEquals("辅食添加的五个常见误区", rowText(collection, R.id.rv_collection_article, 0, R.id.tv_title));

        click(detail, R.id.ll_favorite);
        waitUntil("the favourite to go", () -> "收藏".equals(text(detail, R.id.tv_favorite)));
        waitUntil("the collection to follow", () -> count(collection, R.id.rv_collection_article) == 2);
    }

    @Test
    public void likeAnArticleInItsDetail() {
        login(PARENT);
        ArticlesDetailActivity detail = openArticle(1);
        // Article 1 starts at 28 likes; each tap on ll_zan toggles between 29 with the icon
        // selected and 28 without.
        assertEquals("28", text(detail, R.id.tv_zan_number));
        assertFalse(detail.findViewById(R.id.iv_favorite_zan).isSelected());

        click(detail, R.id.ll_zan);
        waitUntil("the like", () -> "29".equals(text(detail, R.id.tv_zan_number)));
        assertTrue(detail.findViewById(R.id.iv_favorite_zan).isSelected());

        click(detail, R.id.ll_zan);
        waitUntil("the unlike", () -> "28".equals(text(detail, R.id.tv_zan_number)));
        assertFalse(detail.findViewById(R.id.iv_favorite_zan).isSelected());
    }

    @Test
    public void commentOnAnArticle() {
        login(PARENT);
        ArticlesDetailActivity detail = openArticle(3);
        // Article 3 has one seeded comment; ll_leave_message opens the ll_answer input panel.
        assertEquals(1, count(detail, R.id.rv_article_message));
        click(detail, R.id.ll_leave_message);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_answer).getVisibility());

        // An empty answer is refused with a toast and nothing is sent.
        click(detail, R.id.tv_release);
        assertEquals("请输入您的回答", toast());

        type(detail, R.id.et_answer, "讲得很清楚，谢谢老师");
        click(detail, R.id.tv_release);
        // The new comment goes on top under PARENT's nickname, the label reaches 2 and the panel
        // hides again.
        waitUntil("the new comment", () -> count(detail, R.id.rv_article_message) == 2);
        assertEquals("发布成功", toast());
        assertEquals("讲得很清楚，谢谢老师", rowText(detail, R.id.rv_article_message, 0, R.id.tv_comment_content));
        assertEquals("小雨妈妈", rowText(detail, R.id.rv_article_message, 0, R.id.tv_comment_name));
        waitUntil("the count", () -> "精彩留言（2）".equals(text(detail, R.id.tv_message_number)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_answer).getVisibility());
        // Five seeded comment rows plus this one show the post reached the backend.
        assertEquals(6, backend.rows("writ_message").size());
    }

    @Test
    public void likeAComment() {
        login(PARENT);
        ArticlesDetailActivity detail = openArticle(1);
        // Row 0 of article 1 is a seeded comment with no likes; two taps on iv_like take it to 1
        // and back to 0.
        assertEquals("求推荐适合一岁半的绘本。", rowText(detail, R.id.rv_article_message, 0, R.id.tv_comment_content));
        assertEquals("0", rowText(detail, R.id.rv_article_message, 0, R.id.tv_like_number));

        clickRow(detail, R.id.rv_article_message, 0, R.id.iv_like);
        waitUntil("the like", () -> "1".equals(rowText(detail, R.id.rv_article_message, 0, R.id.tv_like_number)));
        assertTrue(row(detail, R.id.rv_article_message, 0).findViewById(R.id.iv_like).isSelected());

        clickRow(detail, R.id.rv_article_message, 0, R.id.iv_like);
        waitUntil("the unlike", () -> "0".equals(rowText(detail, R.id.rv_article_message, 0, R.id.tv_like_number)));
        assertFalse(row(detail, R.id.rv_article_message, 0).findViewById(R.id.iv_like).isSelected());
    }

    @Test
    public void myCollectionsListArticlesAndInteractions() {
        login(PARENT);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_mine);
        click(main, R.id.ll_collection);
        CollectionActivity collection = launch(CollectionActivity.class, started(CollectionActivity.class));
        assertEquals("我的收藏", text(collection, R.id.tv_title));

        // Reached through the Mine tab's collection entry; the articles tab holds two seeded
        // favourites, and tapping row 0 passes article 3 as text.
        waitUntil("the articles tab", () -> count(collection, R.id.rv_collection_article) == 2);
        assertEquals("孩子发脾气，先别急着讲道理", rowText(collection, R.id.rv_collection_article, 0, R.id.tv_title));
        assertEquals("宝宝说话晚，家长可以做什么？", rowText(collection, R.id.rv_collection_article, 1, R.id.tv_title));
        clickRow(collection, R.id.rv_collection_article, 0, 0);
        assertEquals("3", started(ArticlesDetailActivity.class).getStringExtra("article"));

        ((ViewPager) collection.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Turning the ViewPager to page 1 loads the interactions tab; its row 1 opens the
        // interaction screen with exchangeId "2".
        waitUntil("the interactions tab", () -> count(collection, R.id.rv_collection_interactive) == 2);
        assertEquals("孩子晚上总是醒，怎么办？", rowText(collection, R.id.rv_collection_interactive, 0, R.id.tv_content));
        assertEquals("一岁宝宝辅食一天吃几顿？", rowText(collection, R.id.rv_collection_interactive, 1, R.id.tv_content));
        clickRow(collection, R.id.rv_collection_interactive, 1, 0);
        assertEquals("2", started(ParentalInteractionActivity.class).getStringExtra("exchangeId"));
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void unknownArticleSaysSoAndCloses() {
        login(PARENT);
        Intent intent = new Intent(app(), ArticlesDetailActivity.class);
        // An id the backend has no article for.
        intent.putExtra("article", "99");
        ArticlesDetailActivity detail = launch(ArticlesDetailActivity.class, intent);
        // The screen closes itself once the empty answer arrives, leaving its message in a toast.
        waitUntil("the answer", detail::isFinishing);
        assertEquals("暂无该文章", toast());
    }
}
