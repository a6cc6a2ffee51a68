/*
 * Connects SearchAllFragment's eight bound view fields to views in its inflated layout and later
 * disconnects them. The constructor looks up each view by id under the given root and assigns it
 * straight to the fragment's package-private field. unbind sets all eight fields back to null and
 * may run only once.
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

public class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;

  @UiThread
  public SearchAllFragment_ViewBinding(SearchAllFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing from the layout or the view has another type, so a layout mismatch fails at bind
    // time rather than on first use.
    target.mRvInteractive = Utils.findRequiredViewAsType(source, R.id.rv_interactive, "field 'mRvInteractive'", RecyclerView.class);
    target.mLlInteractive = Utils.findRequiredViewAsType(source, R.id.ll_interactive, "field 'mLlInteractive'", LinearLayout.class);
    target.mRvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRvCourse'", RecyclerView.class);
    target.mLlCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'mLlCourse'", LinearLayout.class);
    target.mRvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'mRvArticle'", RecyclerView.class);
    target.mLlArticle = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'mLlArticle'", LinearLayout.class);
    target.mRvExpert = Utils.findRequiredViewAsType(source, R.id.rv_expert, "field 'mRvExpert'", RecyclerView.class);
    target.mLlExpert = Utils.findRequiredViewAsType(source, R.id.ll_expert, "field 'mLlExpert'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvInteractive = null;
    target.mLlInteractive = null;
    target.mRvCourse = null;
    target.mLlCourse = null;
    target.mRvArticle = null;
    target.mLlArticle = null;
    target.mRvExpert = null;
    target.mLlExpert = null;
  }
}
