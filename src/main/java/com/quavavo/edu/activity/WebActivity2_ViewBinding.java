/*
 * Fills WebActivity2's four view fields, including its WebView, from the layout and clears them in
 * unbind(). The one-argument constructor searches the activity's decor view. The two-argument one
 * takes any root and writes each field directly.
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

public class WebActivity2_ViewBinding implements Unbinder {
  private WebActivity2 target;

  @UiThread
  public WebActivity2_ViewBinding(WebActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity2_ViewBinding(WebActivity2 target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // webview must be an android.webkit.WebView or a subclass, or the lookup throws.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target gone, a second unbind() throws at the check above.
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mWebview = null;
  }
}
