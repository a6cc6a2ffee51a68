/*
 * Sets the list field of a CollectionArticleFragment from the fragment's inflated view and clears
 * it on unbind. A missing rv_collection_article view makes the constructor fail, and a second
 * unbind throws.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class CollectionArticleFragment_ViewBinding implements Unbinder {
  private CollectionArticleFragment target;

  @UiThread
  public CollectionArticleFragment_ViewBinding(CollectionArticleFragment target, View source) {
    this.target = target;

    target.mRvCollectionArticle = Utils.findRequiredViewAsType(source, R.id.rv_collection_article, "field 'mRvCollectionArticle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so any later unbind hits the check above.
    this.target = null;

    target.mRvCollectionArticle = null;
  }
}
