/*
 * Looks up each view of PopularArticlesActivity by id under a root view, stores it in the matching
 * activity field, and nulls those fields again on unbind.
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

public class PopularArticlesActivity_ViewBinding implements Unbinder {
  private PopularArticlesActivity target;

  @UiThread
  public PopularArticlesActivity_ViewBinding(PopularArticlesActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularArticlesActivity_ViewBinding(PopularArticlesActivity target, View source) {
    this.target = target;

    // A lookup throws an exception naming the field if the id is missing from the layout. The
    // typed form also rejects a view of the wrong class.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mRvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'mRvArticle'", RecyclerView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularArticlesActivity target = this.target;
    // Unbinding works once: target is nulled before the fields, so a second call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mRvArticle = null;
    target.mTvSave = null;
    target.mRefreshLayout = null;
  }
}
