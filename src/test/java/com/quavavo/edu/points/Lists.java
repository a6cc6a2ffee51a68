package com.quavavo.edu.points;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quavavo.edu.Harness;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** A person's view of lists, tabs and loading on the screens of the points and wallet jobs. */
public abstract class Lists extends Harness {

    /** The items a list holds (0 before it has an adapter). */
    protected static int rows(RecyclerView rv) {
        return rv == null || rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    protected static int rows(Activity a, int id) {
        return rows((RecyclerView) a.findViewById(id));
    }

    /** The view of a row, after laying the list out so that its rows exist. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View row(Activity a, int id, int position) {
        return row((RecyclerView) a.findViewById(id), position);
    }

    /** The text of a view of a row. */
    protected static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** The list (of the given id) of the tab page of the given class. */
    protected static RecyclerView page(FragmentActivity a, Class<? extends Fragment> type, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * waitUntil with the app's clock moving on: after a change on screen a layout pass is pending,
     * and the main looper holds the backend's answers behind it until the next frame is due. The
     * clock moves no faster than real time (waitUntil sleeps 5 ms a round), as the HTTP client's
     * timeouts read it too.
     */
    protected static void waitFrames(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            advance(5);
            return condition.getAsBoolean();
        });
    }

    /** The backend's row of a table with the given id, or null. */
    protected JsonObject dbRow(String table, int id) {
        synchronized (backend.lock()) {
            for (JsonObject r : backend.rows(table)) {
                if (r.get("id").getAsInt() == id) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Waits until the screen's chain of requests has hidden its progress dialog. */
    protected static void loaded() {
        waitFrames("the load chain", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
