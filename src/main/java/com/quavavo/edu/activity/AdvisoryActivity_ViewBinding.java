/*
 * Binds seven AdvisoryActivity fields to views found by id in a root view, which defaults to the
 * window's decor view. mView is taken as a plain View, and the other six are checked against their
 * declared ImageView, TextView or WebView types. unbind sets all seven fields and the stored
 * activity to null, so a second unbind throws IllegalStateException.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class AdvisoryActivity_ViewBinding implements Unbinder {
  private AdvisoryActivity target;

  @UiThread
  public AdvisoryActivity_ViewBinding(AdvisoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvisoryActivity_ViewBinding(AdvisoryActivity target, View source) {
    this.target = target;

    // mView is the view that initImmersionBar passes to statusBarView, so it must exist in the
    // layout.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'mIvSave'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvisoryActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mIvSave = null;
    target.mTvSave = null;
    target.mWebview = null;
  }
}
