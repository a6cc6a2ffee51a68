/*
 * Assigns HomepageAnswerFragment's single RecyclerView field from the inflated layout, failing if
 * the rv_answer id is absent, and nulls it again on unbind. Calling unbind twice throws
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

public class HomepageAnswerFragment_ViewBinding implements Unbinder {
  private HomepageAnswerFragment target;

  @UiThread
  public HomepageAnswerFragment_ViewBinding(HomepageAnswerFragment target, View source) {
    this.target = target;

    target.mRvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'mRvAnswer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageAnswerFragment target = this.target;
    // Clearing target first makes any repeated unbind throw before the field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAnswer = null;
  }
}
