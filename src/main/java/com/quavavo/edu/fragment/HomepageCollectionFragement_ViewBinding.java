/*
 * Connects HomepageCollectionFragement's mRvCollection to the rv_collection view inside source and
 * clears that field again on unbind.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class HomepageCollectionFragement_ViewBinding implements Unbinder {
  private HomepageCollectionFragement target;

  @UiThread
  public HomepageCollectionFragement_ViewBinding(HomepageCollectionFragement target, View source) {
    this.target = target;

    // Throws an exception naming the field if rv_collection is missing from source or is not a
    // RecyclerView.
    target.mRvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'mRvCollection'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageCollectionFragement target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCollection = null;
  }
}
