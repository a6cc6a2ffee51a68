/*
 * Connects each annotated field of RecommendedCourseActivity to its view in a given root view, and
 * clears those fields again in unbind. The single-argument constructor uses the activity's decor
 * view as the root.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendedCourseActivity_ViewBinding implements Unbinder {
  private RecommendedCourseActivity target;

  @UiThread
  public RecommendedCourseActivity_ViewBinding(RecommendedCourseActivity target) {
    // The decor view contains the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendedCourseActivity_ViewBinding(RecommendedCourseActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent; the quoted field name only serves that error
    // message.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // findRequiredViewAsType also casts to the given class and throws if the view has another
    // type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mTvEarlyEducation = Utils.findRequiredViewAsType(source, R.id.tv_early_education, "field 'mTvEarlyEducation'", TextView.class);
    target.mTvConservation = Utils.findRequiredViewAsType(source, R.id.tv_conservation, "field 'mTvConservation'", TextView.class);
    target.mTvGrowingUp = Utils.findRequiredViewAsType(source, R.id.tv_growing_up, "field 'mTvGrowingUp'", TextView.class);
    target.mTvHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'mTvHealth'", TextView.class);
    target.mIvChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
    target.mRvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRvCourse'", RecyclerView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvCourseType = Utils.findRequiredViewAsType(source, R.id.rv_course_type, "field 'mRvCourseType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedCourseActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbinding.
    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mTvAll = null;
    target.mTvEarlyEducation = null;
    target.mTvConservation = null;
    target.mTvGrowingUp = null;
    target.mTvHealth = null;
    target.mIvChoose = null;
    target.mRvCourse = null;
    target.mTvSave = null;
    target.mRefreshLayout = null;
    target.mRvCourseType = null;
  }
}
