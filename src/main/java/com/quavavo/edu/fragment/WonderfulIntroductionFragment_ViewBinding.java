/*
 * Binds WonderfulIntroductionFragment's views for ButterKnife: the constructor stores the target
 * and fills mRvComment from the source view. unbind clears both, so a second call throws
 * IllegalStateException.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class WonderfulIntroductionFragment_ViewBinding implements Unbinder {
  private WonderfulIntroductionFragment target;

  @UiThread
  public WonderfulIntroductionFragment_ViewBinding(WonderfulIntroductionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if rv_comment is missing or is not a RecyclerView, so the
    // layout must contain it.
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WonderfulIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvComment = null;
  }
}
