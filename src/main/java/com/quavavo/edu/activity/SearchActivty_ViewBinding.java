/*
 * ButterKnife view binding for SearchActivty. The constructors look up each @BindView id under the
 * given root view and assign the matching field, failing when a view is missing or has the wrong
 * type. unbind nulls those fields and the stored target.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class SearchActivty_ViewBinding implements Unbinder {
    private SearchActivty target;

    @UiThread
    public SearchActivty_ViewBinding(SearchActivty target) {
        // Delegates with the window's decor view as root, so ids anywhere in the activity's layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivty_ViewBinding(SearchActivty target, View source) {
        this.target = target;

        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvClearSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_search_history, "field 'mTvClearSearchHistory'", TextView.class);
        target.mRvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvSearchHistory'", RecyclerView.class);
        target.mRvSearchHot = Utils.findRequiredViewAsType(source, R.id.rv_search_hot, "field 'mRvSearchHot'", RecyclerView.class);
        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivty target = this.target;
        // Clearing target on the first call is what makes a second unbind throw instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mView = null;
        target.mEtSearch = null;
        target.mTvCancel = null;
        target.mTvClearSearchHistory = null;
        target.mRvSearchHistory = null;
        target.mRvSearchHot = null;
        target.mTvSearch = null;
    }
}
