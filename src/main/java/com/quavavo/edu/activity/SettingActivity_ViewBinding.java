/*
 * Wires the settings screen's views into the fields of a SettingActivity and clears them again.
 * The one-argument constructor roots the lookups at the activity's window decor view and delegates
 * to the two-argument one, which finds each id once and assigns it to its field. unbind later
 * nulls every field the constructor set. Every lookup is required: ButterKnife throws if an id is
 * missing or the view has the wrong type, and the quoted field name goes into the message.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // mView is fetched as a plain View, so unlike the typed lookups below no class check applies
    // to it.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mLlAccountInformation = Utils.findRequiredViewAsType(source, R.id.ll_account_information, "field 'mLlAccountInformation'", LinearLayout.class);
    target.mLlPushNotification = Utils.findRequiredViewAsType(source, R.id.ll_push_notification, "field 'mLlPushNotification'", LinearLayout.class);
    target.mLlPrivacySecurity = Utils.findRequiredViewAsType(source, R.id.ll_privacy_security, "field 'mLlPrivacySecurity'", LinearLayout.class);
    target.mTvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    target.mLlClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'mLlClearCache'", LinearLayout.class);
    target.mTvSignOut = Utils.findRequiredViewAsType(source, R.id.tv_sign_out, "field 'mTvSignOut'", TextView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'mIvSave'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mTvPassword'", TextView.class);
    target.mLlPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLlPassword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mTvSave = null;
    target.mLlAccountInformation = null;
    target.mLlPushNotification = null;
    target.mLlPrivacySecurity = null;
    target.mTvClear = null;
    target.mLlClearCache = null;
    target.mTvSignOut = null;
    target.mIvSave = null;
    target.mTvPhone = null;
    target.mLlPhone = null;
    target.mTvPassword = null;
    target.mLlPassword = null;
  }
}
