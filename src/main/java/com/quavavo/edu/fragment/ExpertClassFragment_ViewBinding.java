/*
 * Binds ExpertClassFragment's views. The constructor looks up rv_class in the inflated view and
 * assigns it, failing if it is missing or not a RecyclerView. unbind clears the field and the
 * stored target, and throws if called a second time.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class ExpertClassFragment_ViewBinding implements Unbinder {
  private ExpertClassFragment target;

  @UiThread
  public ExpertClassFragment_ViewBinding(ExpertClassFragment target, View source) {
    this.target = target;

    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRvClass'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvClass = null;
  }
}
