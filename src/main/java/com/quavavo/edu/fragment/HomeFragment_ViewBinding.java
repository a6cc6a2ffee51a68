/*
 * Connects HomeFragment's annotated view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns the result to the
 * fragment. unbind sets every one of those fields back to null.
 */
package com.quavavo.edu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the fragment only between construction and unbind, so a second unbind can be detected.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequired helpers throw if an id is missing from the layout or the view has
    // the wrong type, so the layout must contain every id listed here.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvCheckIn = Utils.findRequiredViewAsType(source, R.id.iv_check_in, "field 'mIvCheckIn'", ImageView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mViewHome = Utils.findRequiredViewAsType(source, R.id.view_home, "field 'mViewHome'", ViewPager.class);
    target.mMagic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'mMagic'", MagicIndicator.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mLlRed = Utils.findRequiredViewAsType(source, R.id.ll_red, "field 'mLlRed'", LinearLayout.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before the fields, so any second call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvCheckIn = null;
    target.mLlSearch = null;
    target.mIvMessage = null;
    target.mViewHome = null;
    target.mMagic = null;
    target.mTvSearch = null;
    target.mLlRed = null;
    target.mTvNumber = null;
  }
}
