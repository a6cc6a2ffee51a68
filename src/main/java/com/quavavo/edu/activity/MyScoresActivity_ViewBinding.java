/*
 * Connects a MyScoresActivity's ten view fields to the views in its layout and clears them again,
 * as ButterKnife's Unbinder. The constructor resolves each id under a root view and casts the view
 * to the field's type. unbind() drops the activity reference first and then nulls the same ten
 * fields, so a second call fails.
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

public class MyScoresActivity_ViewBinding implements Unbinder {
  private MyScoresActivity target;

  @UiThread
  public MyScoresActivity_ViewBinding(MyScoresActivity target) {
    // Defaults the root to the window's decor view, which requires the activity's content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyScoresActivity_ViewBinding(MyScoresActivity target, View source) {
    this.target = target;

    // mView is the only field looked up without a type check, because it is declared as a plain
    // View.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mIvAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'mIvAvator'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvScores = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'mTvScores'", TextView.class);
    target.mTvScoresShop = Utils.findRequiredViewAsType(source, R.id.tv_scores_shop, "field 'mTvScoresShop'", TextView.class);
    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.mRvScores = Utils.findRequiredViewAsType(source, R.id.rv_scores, "field 'mRvScores'", RecyclerView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyScoresActivity target = this.target;
    // target is null only after a first unbind(), so this guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mIvAvator = null;
    target.mTvName = null;
    target.mTvScores = null;
    target.mTvScoresShop = null;
    target.mRvScores = null;
    target.mTvSave = null;
  }
}
