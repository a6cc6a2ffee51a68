/*
 * Binds the thirteen annotated fields of QualificationActivity to views found by id and releases
 * them in unbind. After unbind the fields are null and a second unbind throws.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class QualificationActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this to detect a repeated call.
   */
  private QualificationActivity target;

  @UiThread
  public QualificationActivity_ViewBinding(QualificationActivity target) {
    // Delegates with the decor view, so every id is searched in the whole window, including the
    // status-bar view bound to mView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationActivity_ViewBinding(QualificationActivity target, View source) {
    this.target = target;

    // mView is looked up without a type check because the field is a plain View. The other lookups
    // are cast to their declared types and fail at once on a mismatch.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mIvCertificate = Utils.findRequiredViewAsType(source, R.id.iv_certificate, "field 'mIvCertificate'", ImageView.class);
    target.mIvCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    target.mLlCertificate = Utils.findRequiredViewAsType(source, R.id.ll_certificate, "field 'mLlCertificate'", LinearLayout.class);
    target.mTvEarlyEducation = Utils.findRequiredViewAsType(source, R.id.tv_early_education, "field 'mTvEarlyEducation'", TextView.class);
    target.mTvCounseling = Utils.findRequiredViewAsType(source, R.id.tv_counseling, "field 'mTvCounseling'", TextView.class);
    target.mTvKindergarten = Utils.findRequiredViewAsType(source, R.id.tv_kindergarten, "field 'mTvKindergarten'", TextView.class);
    target.mTvConservation = Utils.findRequiredViewAsType(source, R.id.tv_conservation, "field 'mTvConservation'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before nulling it, so the assignments below still reach the
    // activity.
    QualificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to one list must also
    // be added to the other.
    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mTvSave = null;
    target.mIvCertificate = null;
    target.mIvCamera = null;
    target.mLlCertificate = null;
    target.mTvEarlyEducation = null;
    target.mTvCounseling = null;
    target.mTvKindergarten = null;
    target.mTvConservation = null;
    target.mBtnSubmit = null;
  }
}
