/*
 * Looks up AttentionActivity's four bound views by resource id and assigns them to its fields,
 * then clears them again on unbind. ButterKnife.bind(this) in the activity's onCreate creates this
 * Unbinder.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class AttentionActivity_ViewBinding implements Unbinder {
  private AttentionActivity target;

  @UiThread
  public AttentionActivity_ViewBinding(AttentionActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field in that error message.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // The AsType variants also cast the view to the given class and fail if the type does not
    // match.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvAttention = Utils.findRequiredViewAsType(source, R.id.rv_attention, "field 'mRvAttention'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity first, then nulls the view fields, so the activity no
    // longer holds its views.
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvAttention = null;
  }
}
