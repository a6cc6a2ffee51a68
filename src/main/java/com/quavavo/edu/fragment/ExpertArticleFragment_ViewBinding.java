/*
 * Binds the fragment's RecyclerView field to the view with id rv_article in the given layout, and
 * clears it on unbind(). The constructor runs on the UI thread before the fragment uses the field.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class ExpertArticleFragment_ViewBinding implements Unbinder {
  private ExpertArticleFragment target;

  @UiThread
  public ExpertArticleFragment_ViewBinding(ExpertArticleFragment target, View source) {
    this.target = target;

    target.mRvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'mRvArticle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertArticleFragment target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvArticle = null;
  }
}
