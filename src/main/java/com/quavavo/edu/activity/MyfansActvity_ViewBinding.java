/*
 * Connects a MyfansActvity's seven view fields, including the refresh layout, to the views in its
 * layout and clears them again, as ButterKnife's Unbinder. The constructor resolves and
 * type-checks each id under a root view. unbind() drops the activity reference before nulling the
 * fields, so only the first call succeeds.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyfansActvity_ViewBinding implements Unbinder {
  private MyfansActvity target;

  @UiThread
  public MyfansActvity_ViewBinding(MyfansActvity target) {
    // Uses the window's decor view as the root, which needs the activity's content view to be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyfansActvity_ViewBinding(MyfansActvity target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'mRvFans'", RecyclerView.class);
    // The refresh layout must be a SmartRefreshLayout; otherwise the lookup throws and names the
    // field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyfansActvity target = this.target;
    // Reached when unbind() runs a second time, after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mTvSave = null;
    target.mRvFans = null;
    target.mRefreshLayout = null;
  }
}
