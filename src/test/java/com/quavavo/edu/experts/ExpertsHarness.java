package com.quavavo.edu.experts;

import android.view.View;

import com.google.gson.JsonObject;
import com.quavavo.edu.Harness;
import com.quavavo.edu.R;
import com.quavavo.edu.activity.MainActivity;
import com.quavavo.edu.fragment.MineFragment;

import static org.junit.Assert.assertTrue;

/** What the tests of the expert and consultation jobs share: a second parent, the Mine tab's rows, the settings. */
public abstract class ExpertsHarness extends Harness {
    /** A parent who follows expert 3 (王晓梅). */
    static final String PARENT2 = "13800000002";

    /** A row of the Mine tab that the account's role shows, once the tab has loaded the account. */
    static View mine(MainActivity main, String nickname, int row) {
        click(main, R.id.ll_mine);
        waitUntil("the account", () -> nickname.equals(text(main, R.id.tv_nick_name)));
        View v = page(main, MineFragment.class).findViewById(row);
        assertTrue(v.isShown());
        return v;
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
