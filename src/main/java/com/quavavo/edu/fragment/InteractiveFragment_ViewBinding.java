/*
 * Looks up an ImageView, a RecyclerView and a SmartRefreshLayout in the fragment's layout by id
 * and stores them in the fragment's fields. On unbind() it sets those fields and its own target
 * reference back to null.
 */
package com.quavavo.edu.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InteractiveFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind() clears it, so a cleared binding no longer refers to the fragment.
   */
  private InteractiveFragment target;

  @UiThread
  public InteractiveFragment_ViewBinding(InteractiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mIvInteractive = Utils.findRequiredViewAsType(source, R.id.iv_interactive, "field 'mIvInteractive'", ImageView.class);
    target.mRvInteractive = Utils.findRequiredViewAsType(source, R.id.rv_interactive, "field 'mRvInteractive'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveFragment target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is caught by the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of its discarded layout.
    target.mIvInteractive = null;
    target.mRvInteractive = null;
    target.mRefreshLayout = null;
  }
}
