/*
 * Binds the fourteen views of AskExpertsActivity's confirm-order layout to the activity's fields,
 * and clears them in unbind. The constructor resolves each id under a root view, by default the
 * window's decor view. unbind nulls the same fields and can run only once per instance.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class AskExpertsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private AskExpertsActivity target;

  @UiThread
  public AskExpertsActivity_ViewBinding(AskExpertsActivity target) {
    // The decor view holds the whole window, so lookups reach every id set in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskExpertsActivity_ViewBinding(AskExpertsActivity target, View source) {
    this.target = target;

    // mView is a plain View that serves as the status-bar placeholder. The other fields are cast
    // to their declared widget types, and a missing id fails with an exception naming the quoted
    // field.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'mIvSave'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskExpertsActivity target = this.target;
    // Calling unbind twice throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's hold on the view tree. Code that reads them after
    // unbind gets null.
    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mIvSave = null;
    target.mTvSave = null;
    target.mTvContent = null;
    target.mTvName = null;
    target.mTvMoney = null;
    target.mTvProtocol = null;
    target.mTvPayMoney = null;
    target.mTvPay = null;
    target.mIvPicture = null;
    target.mTvPrompt = null;
  }
}
