/*
 * Binds the baby list screen's header views and RecyclerView into MyBabyActivity's fields,
 * searching under the decor view or a given root. unbind() clears them and can run only once.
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

public class MyBabyActivity_ViewBinding implements Unbinder {
  private MyBabyActivity target;

  @UiThread
  public MyBabyActivity_ViewBinding(MyBabyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBabyActivity_ViewBinding(MyBabyActivity target, View source) {
    this.target = target;

    // The only untyped lookup, since mView is declared as a plain View.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRvBaby = Utils.findRequiredViewAsType(source, R.id.rv_baby, "field 'mRvBaby'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBabyActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind() call throws here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mTvSave = null;
    target.mRvBaby = null;
  }
}
