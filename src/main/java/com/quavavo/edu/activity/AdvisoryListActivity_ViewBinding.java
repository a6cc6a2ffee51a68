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

public class AdvisoryListActivity_ViewBinding implements Unbinder {
  private AdvisoryListActivity target;

  @UiThread
  public AdvisoryListActivity_ViewBinding(AdvisoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvisoryListActivity_ViewBinding(AdvisoryListActivity target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvAdvisoryList = Utils.findRequiredViewAsType(source, R.id.rv_advisory_list, "field 'mRvAdvisoryList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvisoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvAdvisoryList = null;
  }
}
