/*
 * Connects WelfareFragment's view fields to the views in an inflated layout and later clears them.
 * The constructor looks up each field by id in the source view and fails with a message naming the
 * field if a view is missing or has the wrong type. unbind nulls the same fields and drops the
 * fragment reference, and a second call throws.
 */
package com.quavavo.edu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;
import com.quavavo.edu.weight.AutoPollRecyclerView;
import com.youth.banner.Banner;

public class WelfareFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  private WelfareFragment target;

  @UiThread
  public WelfareFragment_ViewBinding(WelfareFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a layout lacking one of these ids, or holding a view of another
    // class, fails here rather than at first use.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'mBannerAd'", Banner.class);
    target.mLlAdvisoryMessage = Utils.findRequiredViewAsType(source, R.id.ll_advisory_message, "field 'mLlAdvisoryMessage'", LinearLayout.class);
    target.mIvOnlineConsultation = Utils.findRequiredViewAsType(source, R.id.iv_online_consultation, "field 'mIvOnlineConsultation'", ImageView.class);
    target.mTvOnlineConsultation = Utils.findRequiredViewAsType(source, R.id.tv_online_consultation, "field 'mTvOnlineConsultation'", TextView.class);
    target.mTvOnlineConsultationOne = Utils.findRequiredViewAsType(source, R.id.tv_online_consultation_one, "field 'mTvOnlineConsultationOne'", TextView.class);
    target.mLlOnlineConsultation = Utils.findRequiredViewAsType(source, R.id.ll_online_consultation, "field 'mLlOnlineConsultation'", LinearLayout.class);
    target.mRvLatestConsultation = Utils.findRequiredViewAsType(source, R.id.rv_latest_consultation, "field 'mRvLatestConsultation'", AutoPollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    // Guards against a second release; WelfareFragment calls unbind once per onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree while the
    // fragment itself lives on.
    target.mView = null;
    target.mTvTitle = null;
    target.mBannerAd = null;
    target.mLlAdvisoryMessage = null;
    target.mIvOnlineConsultation = null;
    target.mTvOnlineConsultation = null;
    target.mTvOnlineConsultationOne = null;
    target.mLlOnlineConsultation = null;
    target.mRvLatestConsultation = null;
  }
}
