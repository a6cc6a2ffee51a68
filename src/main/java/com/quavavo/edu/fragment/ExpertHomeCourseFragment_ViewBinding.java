/*
 * Sets the list and refresh-layout fields of an ExpertHomeCourseFragment and clears them on
 * unbind. It looks up the same ids, rv_article and refreshLayout, as the article page's binding
 * does, and fails if either is absent.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertHomeCourseFragment_ViewBinding implements Unbinder {
  private ExpertHomeCourseFragment target;

  @UiThread
  public ExpertHomeCourseFragment_ViewBinding(ExpertHomeCourseFragment target, View source) {
    this.target = target;

    target.mRvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'mRvArticle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertHomeCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mRvArticle = null;
    target.mRefreshLayout = null;
  }
}
