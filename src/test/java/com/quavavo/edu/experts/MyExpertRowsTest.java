/*
 * Opens three rows of the Mine tab through mine(), which waits for the account's nickname before
 * returning the row, and follows each row to its screen. The follows list and the expert's own
 * profile are checked against fixture values. The profile's counts come from a chain of requests,
 * so the last count is awaited first. The certification row needs an address that arrives with the
 * settings after the account, so its tap is repeated until the started intent carries it.
 */
package com.quavavo.edu.experts;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.quavavo.edu.R;
import com.quavavo.edu.activity.AttentionActivity;
import com.quavavo.edu.activity.ExpertCertificationActivity2;
import com.quavavo.edu.activity.ExpertDetailsActivity;
import com.quavavo.edu.activity.MainActivity;
import com.quavavo.edu.activity.PersonalInformationActivity;
import com.quavavo.edu.fragment.ExpertArticleFragment;
import com.quavavo.edu.fragment.ExpertClassFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My follows, my own expert profile, and the expert certification page, from the Mine tab. */
public class MyExpertRowsTest extends ExpertsHarness {

    @Test
    public void myFollowsListWhoIFollow() {
        signIn(PARENT);
        MainActivity main = launch(MainActivity.class);
        mine(main, "小雨妈妈", R.id.ll_attention).performClick();
        AttentionActivity follows = launch(AttentionActivity.class, started(AttentionActivity.class));
        // The first parent follows two experts; the rows are checked in the order the list shows
        // them.
        waitUntil("the follows", () -> count(follows, R.id.rv_attention) == 2);

        assertEquals("我的关注", text(follows, R.id.tv_title));
        assertEquals("张建国", rowText(follows, R.id.rv_attention, 0, R.id.tv_name));
        assertEquals("国家二级心理咨询师", rowText(follows, R.id.rv_attention, 0, R.id.tv_introduction));
        assertEquals("王晓梅", rowText(follows, R.id.rv_attention, 1, R.id.tv_name));
    }

    @Test
    public void myExpertProfileShowsMyArticlesAndClasses() {
        // The expert account signs in, so its Mine tab must show the personal information row that
        // leads to the expert homepage.
        signIn(EXPERT);
        MainActivity main = launch(MainActivity.class);
        mine(main, "王晓梅", R.id.ll_personal_information).performClick();
        PersonalInformationActivity info = launch(PersonalInformationActivity.class, started(PersonalInformationActivity.class));
        click(info, R.id.ll_expert_homepage);
        ExpertDetailsActivity profile = launch(ExpertDetailsActivity.class, started(ExpertDetailsActivity.class));
        // The counts come last in the page's chain: account, classes, articles.
        waitUntil("the counts", () -> "3".equals(text(profile, R.id.tv_article_number)));
        assertEquals("王晓梅", text(profile, R.id.tv_expert_name));
        assertEquals("2", text(profile, R.id.tv_class_number));
        View articles = page(profile, ExpertArticleFragment.class);
        waitUntil("my articles", () -> count(articles, R.id.rv_article) == 3);
        click(profile, R.id.ll_class);
        View classes = page(profile, ExpertClassFragment.class);
        waitUntil("my classes", () -> count(classes, R.id.rv_class) == 2);
        assertEquals("0-3岁宝宝早期语言启蒙", rowText(classes, R.id.rv_class, 0, R.id.tv_title));
    }

    @Test
    public void expertCertificationPageCopiesTheLink() {
        signIn(PARENT);
        MainActivity main = launch(MainActivity.class);
        View row = mine(main, "小雨妈妈", R.id.ll_expert_certification);
        // The address comes with the settings, which the tab asks for after the account.
        Intent[] next = new Intent[1];
        waitUntil("the address of the page", () -> {
            // Each poll taps again. A tap made before the settings arrive starts the page without
            // a url, and that intent is passed over.
            row.performClick();
            next[0] = started(ExpertCertificationActivity2.class);
            return next[0].getStringExtra("url") != null;
        });
        ExpertCertificationActivity2 page = launch(ExpertCertificationActivity2.class, next[0]);

        // The page loads the backend's base address with its /api/ part replaced by
        // /doc/expert-certification.
        assertEquals(backend.baseUrl().replace("/api/", "/doc/expert-certification"),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(page, R.id.btn_link);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the fixture's link on the clipboard as the first item of the primary clip.
        assertEquals("https://data.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
