/*
 * Binds the main screen's pager, four tab layouts and overlay frame into MainActivity's fields.
 * The fields are found under the decor view or under a given root, and unbind() clears them. Every
 * lookup is typed, so a view of the wrong class under an id throws while binding rather than
 * later.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;
import com.quavavo.edu.weight.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The view under R.id.view must be a CustomViewPager here, because MainActivity calls pager
    // methods such as setScroll on it.
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", CustomViewPager.class);
    target.mLlHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'mLlHome'", LinearLayout.class);
    target.mLlWelfare = Utils.findRequiredViewAsType(source, R.id.ll_welfare, "field 'mLlWelfare'", LinearLayout.class);
    target.mLlExpert = Utils.findRequiredViewAsType(source, R.id.ll_expert, "field 'mLlExpert'", LinearLayout.class);
    target.mLlMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'mLlMine'", LinearLayout.class);
    target.mFlForDark = Utils.findRequiredViewAsType(source, R.id.fl_forDark, "field 'mFlForDark'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled before the fields are cleared, so only the first unbind() call gets past
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mLlHome = null;
    target.mLlWelfare = null;
    target.mLlExpert = null;
    target.mLlMine = null;
    target.mFlForDark = null;
  }
}
