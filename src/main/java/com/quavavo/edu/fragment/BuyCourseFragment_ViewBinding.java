/*
 * Binds the fragment's course list RecyclerView from the inflated layout and later releases it;
 * each instance can be unbound only once.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class BuyCourseFragment_ViewBinding implements Unbinder {
  private BuyCourseFragment target;

  @UiThread
  public BuyCourseFragment_ViewBinding(BuyCourseFragment target, View source) {
    this.target = target;

    target.mRvBuyCourse = Utils.findRequiredViewAsType(source, R.id.rv_buy_course, "field 'mRvBuyCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCourseFragment target = this.target;
    // A second unbind() lands here, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBuyCourse = null;
  }
}
