/*
 * Binds SearchInteractiveFragment's RecyclerView field to the rv_interactive view inside the given
 * root and nulls it on unbind. findRequiredViewAsType throws if that view is missing or is not a
 * RecyclerView.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class SearchInteractiveFragment_ViewBinding implements Unbinder {
  private SearchInteractiveFragment target;

  @UiThread
  public SearchInteractiveFragment_ViewBinding(SearchInteractiveFragment target, View source) {
    this.target = target;

    target.mRvInteractive = Utils.findRequiredViewAsType(source, R.id.rv_interactive, "field 'mRvInteractive'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInteractiveFragment target = this.target;
    // target is cleared on the first call, so any further unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvInteractive = null;
  }
}
