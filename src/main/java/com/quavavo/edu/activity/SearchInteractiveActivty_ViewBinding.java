/*
 * Attaches the views of a SearchInteractiveActivty to its fields and detaches them again. The
 * constructor finds each view by id under a root view and assigns it, and unbind nulls the same
 * fields. Binding has to happen before the fields are read, and unbind works only once.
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

public class SearchInteractiveActivty_ViewBinding implements Unbinder {
  private SearchInteractiveActivty target;

  @UiThread
  public SearchInteractiveActivty_ViewBinding(SearchInteractiveActivty target) {
    // Uses the window's decor view as the lookup root, which needs the activity's layout already
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchInteractiveActivty_ViewBinding(SearchInteractiveActivty target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent; the typed lookups below also
    // fail on a class mismatch.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvClearSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_search_history, "field 'mTvClearSearchHistory'", TextView.class);
    target.mRvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvSearchHistory'", RecyclerView.class);
    target.mRvSearchHot = Utils.findRequiredViewAsType(source, R.id.rv_search_hot, "field 'mRvSearchHot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInteractiveActivty target = this.target;
    // A repeated unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mTvClearSearchHistory = null;
    target.mRvSearchHistory = null;
    target.mRvSearchHot = null;
  }
}
