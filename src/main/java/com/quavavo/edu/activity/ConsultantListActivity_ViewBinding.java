/*
 * Binds the consultant list screen's title bar, its icons and text, and its RecyclerView to the
 * activity's fields. unbind() sets every one of them to null again. The constructors must run on
 * the UI thread, and unbind() may succeed only once per binding.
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

public class ConsultantListActivity_ViewBinding implements Unbinder {
  private ConsultantListActivity target;

  @UiThread
  public ConsultantListActivity_ViewBinding(ConsultantListActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultantListActivity_ViewBinding(ConsultantListActivity target, View source) {
    // The target is stored first so that unbind() can later reach the same activity.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // Each typed lookup also checks the class, so an ImageView id that is turned into another
    // widget fails at bind time, not at a later cast.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'mIvSave'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    // The RecyclerView is bound like the other views; setting its adapter and layout is left to
    // the activity.
    target.mRvConsultant = Utils.findRequiredViewAsType(source, R.id.rv_consultant, "field 'mRvConsultant'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultantListActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partly finished unbind blocks a second
    // call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, and any later use of them
    // throws NullPointerException.
    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mIvSave = null;
    target.mTvSave = null;
    target.mRvConsultant = null;
  }
}
