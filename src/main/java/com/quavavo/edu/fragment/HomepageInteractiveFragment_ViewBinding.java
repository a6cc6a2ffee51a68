/*
 * Connects HomepageInteractiveFragment's mRvInteractive to the rv_interactive view inside source
 * and releases that reference on unbind.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class HomepageInteractiveFragment_ViewBinding implements Unbinder {
  private HomepageInteractiveFragment target;

  @UiThread
  public HomepageInteractiveFragment_ViewBinding(HomepageInteractiveFragment target,
      View source) {
    this.target = target;

    // Throws an exception naming the field when rv_interactive is absent from source or is not a
    // RecyclerView.
    target.mRvInteractive = Utils.findRequiredViewAsType(source, R.id.rv_interactive, "field 'mRvInteractive'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageInteractiveFragment target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvInteractive = null;
  }
}
