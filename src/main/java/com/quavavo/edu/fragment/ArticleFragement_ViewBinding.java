/*
 * Binds ArticleFragement's mRvArticle to the rv_article view and later clears it. The constructor
 * throws if that view is missing or is not a RecyclerView. unbind nulls the field and refuses a
 * second call, throwing IllegalStateException.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class ArticleFragement_ViewBinding implements Unbinder {
  private ArticleFragement target;

  @UiThread
  public ArticleFragement_ViewBinding(ArticleFragement target, View source) {
    this.target = target;

    target.mRvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'mRvArticle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvArticle = null;
  }
}
