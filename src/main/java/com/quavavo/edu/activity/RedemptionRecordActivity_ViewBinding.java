/*
 * Connects the six annotated fields of RedemptionRecordActivity to views found under a root view,
 * and nulls them in unbind. By default the root is the activity's decor view.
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

public class RedemptionRecordActivity_ViewBinding implements Unbinder {
  private RedemptionRecordActivity target;

  @UiThread
  public RedemptionRecordActivity_ViewBinding(RedemptionRecordActivity target) {
    // The decor view holds the whole window, so every id in the layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionRecordActivity_ViewBinding(RedemptionRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, or if the view has the wrong type when a class is
    // given.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRvRedemptionRecord = Utils.findRequiredViewAsType(source, R.id.rv_redemption_record, "field 'mRvRedemptionRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedemptionRecordActivity target = this.target;
    // Throws on a second call, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mTvSave = null;
    target.mRvRedemptionRecord = null;
  }
}
