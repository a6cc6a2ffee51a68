/*
 * Binds the add-baby screen's view fields to the views in the activity's layout, and releases them
 * again on unbind. The one-argument constructor uses the window's decor view as the search root
 * and passes it to the two-argument constructor. That constructor fills each field through
 * ButterKnife's Utils lookups, which throw if an id is missing or the view has the wrong type. The
 * quoted field name in each call is the text used in that error message. unbind clears the
 * activity reference and every field, and it works only once per binding.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class AddBabyActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields. It is set to null on the first unbind, which
   * is how a second call is detected.
   */
  private AddBabyActivity target;

  @UiThread
  public AddBabyActivity_ViewBinding(AddBabyActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found from it. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBabyActivity_ViewBinding(AddBabyActivity target, View source) {
    this.target = target;

    // Bound as a plain View with no type check, so a view of any class with this id is accepted.
    // Every other field is cast to the class named in its call.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mEtBabyName = Utils.findRequiredViewAsType(source, R.id.et_baby_name, "field 'mEtBabyName'", EditText.class);
    target.mLlBoy = Utils.findRequiredViewAsType(source, R.id.ll_boy, "field 'mLlBoy'", LinearLayout.class);
    target.mLlGirl = Utils.findRequiredViewAsType(source, R.id.ll_girl, "field 'mLlGirl'", LinearLayout.class);
    target.mLlPregnancy = Utils.findRequiredViewAsType(source, R.id.ll_pregnancy, "field 'mLlPregnancy'", LinearLayout.class);
    target.mBtnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
    target.mIvBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'mIvBoy'", ImageView.class);
    target.mIvGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'mIvGirl'", ImageView.class);
    target.mIvPregnancy = Utils.findRequiredViewAsType(source, R.id.iv_pregnancy, "field 'mIvPregnancy'", ImageView.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mLlChooseBirthday = Utils.findRequiredViewAsType(source, R.id.ll_choose_birthday, "field 'mLlChooseBirthday'", LinearLayout.class);
    // Lookups run in order and stop at the first failure, so a missing id leaves the fields after
    // it unassigned.
    target.mFlPhoto = Utils.findRequiredViewAsType(source, R.id.fl_photo, "field 'mFlPhoto'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBabyActivity target = this.target;
    // A second unbind fails fast here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree. Code that uses one of
    // these fields after unbind gets a NullPointerException.
    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mTvSave = null;
    target.mIvPhoto = null;
    target.mEtBabyName = null;
    target.mLlBoy = null;
    target.mLlGirl = null;
    target.mLlPregnancy = null;
    target.mBtnFinish = null;
    target.mIvBoy = null;
    target.mIvGirl = null;
    target.mIvPregnancy = null;
    target.mIvPicture = null;
    target.mTvBirthday = null;
    target.mLlChooseBirthday = null;
    target.mFlPhoto = null;
  }
}
