/*
 * Binds ExpertFragment's views. The constructor looks up each of the ten views by id in the
 * inflated layout and assigns it to the matching field, failing if a view is missing or, for typed
 * lookups, of the wrong class. unbind sets every one of those fields back to null and drops the
 * target.
 */
package com.quavavo.edu.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ExpertFragment_ViewBinding implements Unbinder {
  private ExpertFragment target;

  @UiThread
  public ExpertFragment_ViewBinding(ExpertFragment target, View source) {
    this.target = target;

    // mView is a plain View field, so it is looked up without a type check. The other lookups also
    // check the view's class; for example, banner_ad must be a Banner.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvCheckIn = Utils.findRequiredViewAsType(source, R.id.iv_check_in, "field 'mIvCheckIn'", ImageView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'mBannerAd'", Banner.class);
    target.mTvChangeBatch = Utils.findRequiredViewAsType(source, R.id.tv_change_batch, "field 'mTvChangeBatch'", TextView.class);
    target.mRvExpert = Utils.findRequiredViewAsType(source, R.id.rv_expert, "field 'mRvExpert'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlRed = Utils.findRequiredViewAsType(source, R.id.ll_red, "field 'mLlRed'", LinearLayout.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertFragment target = this.target;
    // The target is dropped before the fields are cleared, so a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field set in the constructor, one for one, so the two lists must stay in step.
    target.mView = null;
    target.mIvCheckIn = null;
    target.mLlSearch = null;
    target.mIvMessage = null;
    target.mBannerAd = null;
    target.mTvChangeBatch = null;
    target.mRvExpert = null;
    target.mRefreshLayout = null;
    target.mLlRed = null;
    target.mTvNumber = null;
  }
}
