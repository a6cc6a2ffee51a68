/*
 * Connects PersonalInformationActivity's fifteen view fields to a layout and later disconnects
 * them. Construction writes each found view into the activity's field. unbind() clears the held
 * activity first and then nulls every field, so neither the binding nor the activity keeps those
 * views afterwards. Calls pair once: construct, then at most one unbind().
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); null here is what marks the bindings as
   * already cleared.
   */
  private PersonalInformationActivity target;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    // mView is looked up without a type, so any kind of view under R.id.view is accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    // Paired fields bind a LinearLayout and a separate TextView or ImageView by their own ids,
    // such as ll_nick_name and tv_nick_name; neither lookup depends on the other.
    target.mLlAvator = Utils.findRequiredViewAsType(source, R.id.ll_avator, "field 'mLlAvator'", LinearLayout.class);
    target.mIvAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'mIvAvator'", ImageView.class);
    target.mLlNickName = Utils.findRequiredViewAsType(source, R.id.ll_nick_name, "field 'mLlNickName'", LinearLayout.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mLlBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'mLlBirthday'", LinearLayout.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mLlGender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'mLlGender'", LinearLayout.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mLlHomepage = Utils.findRequiredViewAsType(source, R.id.ll_homepage, "field 'mLlHomepage'", LinearLayout.class);
    target.mLlExpertHomepage = Utils.findRequiredViewAsType(source, R.id.ll_expert_homepage, "field 'mLlExpertHomepage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the guard above sees null on any later call.
    this.target = null;

    // Every field set in the constructor is reset here; a field added there needs a matching null
    // here.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mView = null;
    target.mTvSave = null;
    target.mLlAvator = null;
    target.mIvAvator = null;
    target.mLlNickName = null;
    target.mTvNickName = null;
    target.mLlBirthday = null;
    target.mTvBirthday = null;
    target.mLlGender = null;
    target.mTvGender = null;
    target.mLlHomepage = null;
    target.mLlExpertHomepage = null;
  }
}
