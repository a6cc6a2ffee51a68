/*
 * Binds SearchExpertFragment's RecyclerView field to the rv_expert view inside the given root and
 * clears it on unbind. findRequiredViewAsType throws if that view is absent or is not a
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

public class SearchExpertFragment_ViewBinding implements Unbinder {
  private SearchExpertFragment target;

  @UiThread
  public SearchExpertFragment_ViewBinding(SearchExpertFragment target, View source) {
    this.target = target;

    target.mRvExpert = Utils.findRequiredViewAsType(source, R.id.rv_expert, "field 'mRvExpert'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchExpertFragment target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvExpert = null;
  }
}
