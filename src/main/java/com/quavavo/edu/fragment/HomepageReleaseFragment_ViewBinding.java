/*
 * Connects HomepageReleaseFragment to its list view. The constructor finds rv_release in the given
 * root and stores it in mRvRelease, throwing if the view is absent or is not a RecyclerView.
 * unbind clears the field and drops the target.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class HomepageReleaseFragment_ViewBinding implements Unbinder {
  private HomepageReleaseFragment target;

  @UiThread
  public HomepageReleaseFragment_ViewBinding(HomepageReleaseFragment target, View source) {
    this.target = target;

    target.mRvRelease = Utils.findRequiredViewAsType(source, R.id.rv_release, "field 'mRvRelease'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageReleaseFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRelease = null;
  }
}
