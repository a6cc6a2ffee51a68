/*
 * Wires the views of a MineFragment layout into the fragment's fields and later releases them. The
 * constructor looks up each id under the given root view and writes the result straight into a
 * field of the target, so the fragment can use its views as soon as binding returns. unbind
 * reverses this by nulling the same fields, and it may run only once per binder, because a second
 * call throws. The constructor and unbind must cover the same set of fields, or a view stays
 * referenced after the fragment's layout is gone.
 */
package com.quavavo.edu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private MineFragment target;

  /**
   * Must run on the UI thread, with source being the inflated root that holds every id below;
   * findRequiredView throws IllegalStateException when an id is absent, and the quoted field text
   * is used in that message.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Plain View lookups such as this one skip the type check, so any widget class under that id
    // is accepted; the AsType lookups below also throw if the found view cannot be cast to the
    // given class, for example a TextView where ImageView is expected.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mIvAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'mIvAvator'", ImageView.class);
    target.mIvRenzheng = Utils.findRequiredViewAsType(source, R.id.iv_renzheng, "field 'mIvRenzheng'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'mTvCertification'", TextView.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
    target.mLlPersonalInformation = Utils.findRequiredViewAsType(source, R.id.ll_personal_information, "field 'mLlPersonalInformation'", LinearLayout.class);
    target.mLlAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'mLlAttention'", LinearLayout.class);
    target.mLlFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'mLlFans'", LinearLayout.class);
    target.mLlCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'mLlCourse'", LinearLayout.class);
    target.mLlRelease = Utils.findRequiredViewAsType(source, R.id.ll_release, "field 'mLlRelease'", LinearLayout.class);
    target.mLlCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
    target.mLlConsumption = Utils.findRequiredViewAsType(source, R.id.ll_consumption, "field 'mLlConsumption'", LinearLayout.class);
    target.mLlIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'mLlIntegral'", LinearLayout.class);
    target.mTvAdvisory = Utils.findRequiredViewAsType(source, R.id.tv_advisory, "field 'mTvAdvisory'", TextView.class);
    target.mLlAdvisory = Utils.findRequiredViewAsType(source, R.id.ll_advisory, "field 'mLlAdvisory'", LinearLayout.class);
    target.mLlBaby = Utils.findRequiredViewAsType(source, R.id.ll_baby, "field 'mLlBaby'", LinearLayout.class);
    target.mTvMyConsultation = Utils.findRequiredViewAsType(source, R.id.tv_my_consultation, "field 'mTvMyConsultation'", TextView.class);
    target.mLlMyConsultation = Utils.findRequiredViewAsType(source, R.id.ll_my_consultation, "field 'mLlMyConsultation'", LinearLayout.class);
    target.mLlExpertCertification = Utils.findRequiredViewAsType(source, R.id.ll_expert_certification, "field 'mLlExpertCertification'", LinearLayout.class);
    target.mViewBaby = Utils.findRequiredView(source, R.id.view_baby, "field 'mViewBaby'");
    target.mLlGeneralUser = Utils.findRequiredViewAsType(source, R.id.ll_general_user, "field 'mLlGeneralUser'", LinearLayout.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mLlBillInquiry = Utils.findRequiredViewAsType(source, R.id.ll_bill_inquiry, "field 'mLlBillInquiry'", LinearLayout.class);
    target.mViewBillInquiry = Utils.findRequiredView(source, R.id.view_bill_inquiry, "field 'mViewBillInquiry'");
    target.mLlInviteFriends = Utils.findRequiredViewAsType(source, R.id.ll_invite_friends, "field 'mLlInviteFriends'", LinearLayout.class);
    target.mLlCommonProblem = Utils.findRequiredViewAsType(source, R.id.ll_common_problem, "field 'mLlCommonProblem'", LinearLayout.class);
    target.mLlFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'mLlFeedback'", LinearLayout.class);
    target.mLlAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'mLlAboutUs'", LinearLayout.class);
    target.mLlSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'mLlSetting'", LinearLayout.class);
    target.mViewAdvisory = Utils.findRequiredView(source, R.id.view_advisory, "field 'mViewAdvisory'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local first so the field can be cleared at once while the local still
    // reaches the fragment for the nulling below.
    MineFragment target = this.target;
    // Guards against a double unbind: once the next line sets the field to null, any second call
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is released so the fragment no longer holds views of a destroyed layout;
    // this list matches the constructor's 33 assignments one for one.
    target.mView = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mIvAvator = null;
    target.mIvRenzheng = null;
    target.mTvNickName = null;
    target.mTvCertification = null;
    target.mLlCheck = null;
    target.mLlPersonalInformation = null;
    target.mLlAttention = null;
    target.mLlFans = null;
    target.mLlCourse = null;
    target.mLlRelease = null;
    target.mLlCollection = null;
    target.mLlConsumption = null;
    target.mLlIntegral = null;
    target.mTvAdvisory = null;
    target.mLlAdvisory = null;
    target.mLlBaby = null;
    target.mTvMyConsultation = null;
    target.mLlMyConsultation = null;
    target.mLlExpertCertification = null;
    target.mViewBaby = null;
    target.mLlGeneralUser = null;
    target.mLlAddress = null;
    target.mLlBillInquiry = null;
    target.mViewBillInquiry = null;
    target.mLlInviteFriends = null;
    target.mLlCommonProblem = null;
    target.mLlFeedback = null;
    target.mLlAboutUs = null;
    target.mLlSetting = null;
    target.mViewAdvisory = null;
  }
}
