/*
 * Finds each view that ExpertHomepageActivity declares with @BindView inside a root view, one
 * lookup per field, and assigns it to that field; unbind nulls the same fields. The activity's
 * onCreate calls ButterKnife.bind(this), which uses this binder for the activity. The binder holds
 * the activity until unbind, and unbind can succeed only once.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;
import com.quavavo.edu.weight.StarBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertHomepageActivity_ViewBinding implements Unbinder {
  private ExpertHomepageActivity target;

  /**
   * Uses the window decor view as the root, so the content view must be set first or the required
   * lookups fail.
   */
  @UiThread
  public ExpertHomepageActivity_ViewBinding(ExpertHomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws an IllegalStateException quoting the
   * field text if the id is absent, or if the AsType variant finds a view of another class.
   */
  @UiThread
  public ExpertHomepageActivity_ViewBinding(ExpertHomepageActivity target, View source) {
    this.target = target;

    // mView is taken as a plain View with no cast, since the activity only passes it to
    // ImmersionBar as the status-bar view.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mTvAddAttention = Utils.findRequiredViewAsType(source, R.id.tv_add_attention, "field 'mTvAddAttention'", TextView.class);
    target.mLlAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'mLlAttention'", LinearLayout.class);
    target.mIvAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'mIvAvator'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntroductionOne = Utils.findRequiredViewAsType(source, R.id.tv_introduction_one, "field 'mTvIntroductionOne'", TextView.class);
    target.mTvIntroductionTwo = Utils.findRequiredViewAsType(source, R.id.tv_introduction_two, "field 'mTvIntroductionTwo'", TextView.class);
    target.mTvIntroductionContent = Utils.findRequiredViewAsType(source, R.id.tv_introduction_content, "field 'mTvIntroductionContent'", TextView.class);
    target.mTvConsultationVolume = Utils.findRequiredViewAsType(source, R.id.tv_consultation_volume, "field 'mTvConsultationVolume'", TextView.class);
    // good_star is cast to StarBarView here, matching the field type declared in the activity.
    target.mGoodStar = Utils.findRequiredViewAsType(source, R.id.good_star, "field 'mGoodStar'", StarBarView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvAdvisory = Utils.findRequiredViewAsType(source, R.id.tv_advisory, "field 'mTvAdvisory'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvExpertCourse = Utils.findRequiredViewAsType(source, R.id.rv_expert_course, "field 'mRvExpertCourse'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertHomepageActivity target = this.target;
    // Clearing the field before releasing the views makes a second call find null and throw
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field assigned in the constructor, so the activity no longer holds the views
    // after unbinding.
    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAdd = null;
    target.mTvAddAttention = null;
    target.mLlAttention = null;
    target.mIvAvator = null;
    target.mTvName = null;
    target.mTvIntroductionOne = null;
    target.mTvIntroductionTwo = null;
    target.mTvIntroductionContent = null;
    target.mTvConsultationVolume = null;
    target.mGoodStar = null;
    target.mTvScore = null;
    target.mTvAdvisory = null;
    target.mTvContent = null;
    target.mRvExpertCourse = null;
    target.mRefreshLayout = null;
  }
}
