/*
 * Binds RecommendFragment's six view fields to the views with matching ids in the inflated layout
 * and clears them again on unbind. The constructor does every lookup at once, and each binding may
 * be unbound only once.
 */
package com.quavavo.edu.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or of another type.
    target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'mBannerAd'", Banner.class);
    target.mLlMoreClass = Utils.findRequiredViewAsType(source, R.id.ll_more_class, "field 'mLlMoreClass'", LinearLayout.class);
    target.mRvRecommendedCourse = Utils.findRequiredViewAsType(source, R.id.rv_recommended_course, "field 'mRvRecommendedCourse'", RecyclerView.class);
    target.mLlArticleClass = Utils.findRequiredViewAsType(source, R.id.ll_article_class, "field 'mLlArticleClass'", LinearLayout.class);
    target.mRvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'mRvArticle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views after onDestroyView.
    target.mBannerAd = null;
    target.mLlMoreClass = null;
    target.mRvRecommendedCourse = null;
    target.mLlArticleClass = null;
    target.mRvArticle = null;
    target.mRefreshLayout = null;
  }
}
