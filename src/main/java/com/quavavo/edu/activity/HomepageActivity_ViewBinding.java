/*
 * Binds HomepageActivity's ten annotated view fields to views looked up by id, and clears them
 * again. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches the given root. Each lookup throws, naming the field, when its id is not found.
 * unbind nulls every field and throws IllegalStateException if it is called a second time.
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
import com.quavavo.edu.weight.CustomViewPager;

public class HomepageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  private HomepageActivity target;

  @UiThread
  public HomepageActivity_ViewBinding(HomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomepageActivity_ViewBinding(HomepageActivity target, View source) {
    this.target = target;

    // mView is bound as a plain View, so unlike the other fields no type cast is checked.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'mIvAvator'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mTvInteractiveNumber = Utils.findRequiredViewAsType(source, R.id.tv_interactive_number, "field 'mTvInteractiveNumber'", TextView.class);
    target.mLlInteractive = Utils.findRequiredViewAsType(source, R.id.ll_interactive, "field 'mLlInteractive'", LinearLayout.class);
    target.mTvCollectionNumber = Utils.findRequiredViewAsType(source, R.id.tv_collection_number, "field 'mTvCollectionNumber'", TextView.class);
    target.mLlCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call fails the null check above.
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mIvAvator = null;
    target.mTvName = null;
    target.mTvIntroduction = null;
    target.mTvInteractiveNumber = null;
    target.mLlInteractive = null;
    target.mTvCollectionNumber = null;
    target.mLlCollection = null;
    target.mViewpager = null;
  }
}
