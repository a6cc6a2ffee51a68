/*
 * Assigns ExpertCertificationActivity2's four annotated views by id from a layout root and sets
 * them back to null on unbind. The one-argument constructor takes the window's decor view as root.
 * A missing id or a mismatched view class throws during construction, with the field named in the
 * message.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class ExpertCertificationActivity2_ViewBinding implements Unbinder {
  private ExpertCertificationActivity2 target;

  @UiThread
  public ExpertCertificationActivity2_ViewBinding(ExpertCertificationActivity2 target) {
    // The decor view only holds these ids once the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertCertificationActivity2_ViewBinding(ExpertCertificationActivity2 target,
      View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mBtnLink = Utils.findRequiredViewAsType(source, R.id.btn_link, "field 'mBtnLink'", Button.class);
    target.mFlPic = Utils.findRequiredViewAsType(source, R.id.fl_pic, "field 'mFlPic'", FrameLayout.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCertificationActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw IllegalStateException.
    this.target = null;

    target.mIvPic = null;
    target.mBtnLink = null;
    target.mFlPic = null;
    target.mWebview = null;
  }
}
