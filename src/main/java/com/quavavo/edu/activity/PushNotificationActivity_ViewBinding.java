/*
 * Connects PushNotificationActivity's annotated fields to views in its layout and clears them
 * again. The constructor looks up each view by id, checking its type, and unbind sets every field
 * back to null.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class PushNotificationActivity_ViewBinding implements Unbinder {
  private PushNotificationActivity target;

  @UiThread
  public PushNotificationActivity_ViewBinding(PushNotificationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushNotificationActivity_ViewBinding(PushNotificationActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when the id is absent or the view has
    // another type; the quoted name appears in that error.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSwitcherNewMessage = Utils.findRequiredViewAsType(source, R.id.switcher_new_message, "field 'mSwitcherNewMessage'", Switch.class);
    target.mSwitcherAdvisoryMessage = Utils.findRequiredViewAsType(source, R.id.switcher_advisory_message, "field 'mSwitcherAdvisoryMessage'", Switch.class);
    target.mSwitcherVariousActivities = Utils.findRequiredViewAsType(source, R.id.switcher_various_activities, "field 'mSwitcherVariousActivities'", Switch.class);
    target.mSwitcherCourseUpdate = Utils.findRequiredViewAsType(source, R.id.switcher_course_update, "field 'mSwitcherCourseUpdate'", Switch.class);
    target.mSwitcherArticleRelease = Utils.findRequiredViewAsType(source, R.id.switcher_article_release, "field 'mSwitcherArticleRelease'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushNotificationActivity target = this.target;
    // Clears the target first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released while the activity object itself is
    // still reachable.
    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mSwitcherNewMessage = null;
    target.mSwitcherAdvisoryMessage = null;
    target.mSwitcherVariousActivities = null;
    target.mSwitcherCourseUpdate = null;
    target.mSwitcherArticleRelease = null;
  }
}
