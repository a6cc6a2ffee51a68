package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

/**
 * [ ] - [收藏页面互动] - [ ]
 */
public class CollectionInteractiveFragment_ViewBinding implements Unbinder {
  private CollectionInteractiveFragment target;

  /**
   * Binds rv_collection_interactive. findRequiredViewAsType throws if the layout lacks that id or
   * the view is not a RecyclerView.
   */
  @UiThread
  public CollectionInteractiveFragment_ViewBinding(CollectionInteractiveFragment target,
      View source) {
    this.target = target;

    target.mRvCollectionInteractive = Utils.findRequiredViewAsType(source, R.id.rv_collection_interactive, "field 'mRvCollectionInteractive'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionInteractiveFragment target = this.target;
    // target is nulled below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCollectionInteractive = null;
  }
}
