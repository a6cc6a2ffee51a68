/*
 * Binds the fragment's RecyclerView field to the rv_point view in the constructor and clears it in
 * unbind, which may run once per binding.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class PointsRecordFragment_ViewBinding implements Unbinder {
  private PointsRecordFragment target;

  @UiThread
  public PointsRecordFragment_ViewBinding(PointsRecordFragment target, View source) {
    this.target = target;

    target.mRvPoint = Utils.findRequiredViewAsType(source, R.id.rv_point, "field 'mRvPoint'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRecordFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPoint = null;
  }
}
