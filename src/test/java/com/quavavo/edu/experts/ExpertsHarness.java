package com.quavavo.edu.experts;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quavavo.edu.Harness;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.AdvertisementActivity;
import com.quavavo.edu.activity.MainActivity;
import com.quavavo.edu.fragment.MineFragment;

import static org.junit.Assert.assertTrue;

/** What the tests of the expert and consultation jobs share: signing in, and a person's moves on pages and lists. */
public abstract class ExpertsHarness extends Harness {
    /** A parent who follows expert 3 (王晓梅). */
    static final String PARENT2 = "13800000002";

    /** Logs in; the splash ad that the login screen then starts is not looked at here. */
    void signIn(String phone) {
        login(phone);
        waitForStart(AdvertisementActivity.class);
    }

    /** A row of the Mine tab that the account's role shows, once the tab has loaded the account. */
    static View mine(MainActivity main, String nickname, int row) {
        click(main, R.id.ll_mine);
        waitUntil("the account", () -> nickname.equals(text(main, R.id.tv_nick_name)));
        View v = tab(main, MineFragment.class).findViewById(row);
        assertTrue(v.isShown());
        return v;
    }

    /** The view of a page of a screen's pager (the pages share ids). */
    static View tab(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static int count(View from, int list) {
        RecyclerView rv = from.findViewById(list);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static int count(Activity a, int list) {
        return count(a.getWindow().getDecorView(), list);
    }

    /** The shown row at the given position of a list, laid out as on the screen. */
    static View row(View from, int list, int position) {
        View root = from.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return ((RecyclerView) from.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(Activity a, int list, int position) {
        return row(a.getWindow().getDecorView(), list, position);
    }

    static String rowText(View from, int list, int position, int id) {
        return ((TextView) row(from, list, position).findViewById(id)).getText().toString();
    }

    static String rowText(Activity a, int list, int position, int id) {
        return rowText(a.getWindow().getDecorView(), list, position, id);
    }

    /** The backend's row of a system setting; change it only while holding backend.lock(). */
    JsonObject setting(String key) {
        for (JsonObject s : backend.rows("system_setting")) {
            if (key.equals(s.get("setting_key").getAsString())) {
                return s;
            }
        }
        throw new AssertionError("no setting " + key);
    }
}
