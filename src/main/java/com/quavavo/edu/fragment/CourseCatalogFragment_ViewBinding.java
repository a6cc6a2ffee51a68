/*
 * Connects CourseCatalogFragment's RecyclerView field to its layout view on construction, and
 * nulls that field and the target reference on unbind.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class CourseCatalogFragment_ViewBinding implements Unbinder {
  private CourseCatalogFragment target;

  @UiThread
  public CourseCatalogFragment_ViewBinding(CourseCatalogFragment target, View source) {
    this.target = target;

    // Throws if the source view has no rv_course_catalog child, or that child is not a
    // RecyclerView.
    target.mRvCourseCatalog = Utils.findRequiredViewAsType(source, R.id.rv_course_catalog, "field 'mRvCourseCatalog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCourseCatalog = null;
  }
}
