/*
 * Finds each view that ExpertHomeActivity needs inside a root view and stores it directly in the
 * activity's fields; unbind later nulls those same fields. The one-argument constructor passes the
 * activity's window decor view as the root to the two-argument one, which does all the lookups in
 * a single pass. The binder keeps a reference to the activity from construction until unbind.
 * unbind can succeed only once, and a second call throws.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quavavo.edu.R;
import com.quavavo.edu.weight.StarBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExpertHomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which clears it to mark the
   * bindings as released.
   */
  private ExpertHomeActivity target;

  /**
   * Uses the decor view so the lookups cover the whole window. The content view must already be
   * set, or the required lookups below fail.
   */
  @UiThread
  public ExpertHomeActivity_ViewBinding(ExpertHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each lookup is required: ButterKnife's Utils throws an
   * IllegalStateException quoting the field text if an id is missing, and the AsType variant also
   * throws when the view found is not of the given class.
   */
  @UiThread
  public ExpertHomeActivity_ViewBinding(ExpertHomeActivity target, View source) {
    this.target = target;

    // mView, and mViewLeave further down, are taken as plain View with no cast, so any widget type
    // under those ids is accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mTvAddAttention = Utils.findRequiredViewAsType(source, R.id.tv_add_attention, "field 'mTvAddAttention'", TextView.class);
    target.mLlAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'mLlAttention'", LinearLayout.class);
    target.mIvAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'mIvAvator'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_Introduction, "field 'mTvIntroduction'", TextView.class);
    target.mTvNumberOfConsultants = Utils.findRequiredViewAsType(source, R.id.tv_number_of_consultants, "field 'mTvNumberOfConsultants'", TextView.class);
    target.mTvNumberOfArticles = Utils.findRequiredViewAsType(source, R.id.tv_number_of_articles, "field 'mTvNumberOfArticles'", TextView.class);
    target.mTvNumberOfCourses = Utils.findRequiredViewAsType(source, R.id.tv_number_of_courses, "field 'mTvNumberOfCourses'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mMagic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'mMagic'", MagicIndicator.class);
    target.mAppbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarlayout'", AppBarLayout.class);
    target.mViewHome = Utils.findRequiredViewAsType(source, R.id.view_home, "field 'mViewHome'", ViewPager.class);
    target.mCdl = Utils.findRequiredViewAsType(source, R.id.cdl, "field 'mCdl'", CoordinatorLayout.class);
    target.mLlOnlineConsultation = Utils.findRequiredViewAsType(source, R.id.ll_online_consultation, "field 'mLlOnlineConsultation'", LinearLayout.class);
    // The rating widget is cast to StarBar here, so a layout that puts a different star widget
    // under good_star fails this cast at bind time.
    target.mGoodStar = Utils.findRequiredViewAsType(source, R.id.good_star, "field 'mGoodStar'", StarBar.class);
    target.mViewLeave = Utils.findRequiredView(source, R.id.view_leave, "field 'mViewLeave'");
    target.mTvMessageMoney = Utils.findRequiredViewAsType(source, R.id.tv_message_money, "field 'mTvMessageMoney'", TextView.class);
    target.mLlAdvisoryMessage = Utils.findRequiredViewAsType(source, R.id.ll_advisory_message, "field 'mLlAdvisoryMessage'", LinearLayout.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mIvOnline'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and the field is cleared before the views are released. A
    // repeated call therefore finds null and throws rather than nulling the fields twice.
    ExpertHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field that the constructor assigned, one for one, so the activity no longer holds
    // the views after unbinding.
    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAdd = null;
    target.mTvAddAttention = null;
    target.mLlAttention = null;
    target.mIvAvator = null;
    target.mTvNickname = null;
    target.mTvScore = null;
    target.mTvIntroduction = null;
    target.mTvNumberOfConsultants = null;
    target.mTvNumberOfArticles = null;
    target.mTvNumberOfCourses = null;
    target.mTvMoney = null;
    target.mTvContent = null;
    target.mMagic = null;
    target.mAppbarlayout = null;
    target.mViewHome = null;
    target.mCdl = null;
    target.mLlOnlineConsultation = null;
    target.mGoodStar = null;
    target.mViewLeave = null;
    target.mTvMessageMoney = null;
    target.mLlAdvisoryMessage = null;
    target.mTvActive = null;
    target.mTvLine = null;
    target.mIvOnline = null;
  }
}
