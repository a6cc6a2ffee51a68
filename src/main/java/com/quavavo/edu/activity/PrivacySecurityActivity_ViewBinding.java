/*
 * Finds the views of PrivacySecurityActivity by id under a root view, writes them into the
 * activity's fields, and nulls them when unbound.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class PrivacySecurityActivity_ViewBinding implements Unbinder {
  private PrivacySecurityActivity target;

  @UiThread
  public PrivacySecurityActivity_ViewBinding(PrivacySecurityActivity target) {
    // With no root given, the activity window's decor view is used, so every id must exist
    // somewhere in the content on screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySecurityActivity_ViewBinding(PrivacySecurityActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, using the quoted field name in its message. The
    // AsType calls also fail on a view of another class.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mLlChangePhone = Utils.findRequiredViewAsType(source, R.id.ll_change_phone, "field 'mLlChangePhone'", LinearLayout.class);
    target.mLlLoginOut = Utils.findRequiredViewAsType(source, R.id.ll_login_out, "field 'mLlLoginOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySecurityActivity target = this.target;
    // A second unbind throws, because target is cleared before any field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mTvSave = null;
    target.mLlChangePhone = null;
    target.mLlLoginOut = null;
  }
}
