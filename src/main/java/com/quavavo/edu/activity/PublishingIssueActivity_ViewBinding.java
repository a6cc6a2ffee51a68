/*
 * Wires the activity's @BindView fields to the views with matching ids, and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root. Every
 * lookup is required, so a missing id or a view of the wrong type fails while binding. unbind()
 * works once; a second call throws IllegalStateException because target is already null.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class PublishingIssueActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the bindings as cleared.
   */
  private PublishingIssueActivity target;

  @UiThread
  public PublishingIssueActivity_ViewBinding(PublishingIssueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishingIssueActivity_ViewBinding(PublishingIssueActivity target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mEtPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'mEtPosition'", EditText.class);
    target.mTvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRvIcons = Utils.findRequiredViewAsType(source, R.id.rv_icons, "field 'mRvIcons'", RecyclerView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishingIssueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mEtPosition = null;
    target.mTvRelease = null;
    target.mTvSave = null;
    target.mRvIcons = null;
    target.mEtTitle = null;
  }
}
