/*
 * Assigns the seven views of the withdrawal-success screen to the matching
 * SuccessfulWithdrawalActivity fields and nulls them again on unbind. The one-argument constructor
 * roots the lookups at the activity's window decor view, while the two-argument form accepts any
 * root view. Every lookup is required, so a missing id or a wrong view type throws an exception
 * that names the field.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class SuccessfulWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private SuccessfulWithdrawalActivity target;

  @UiThread
  public SuccessfulWithdrawalActivity_ViewBinding(SuccessfulWithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessfulWithdrawalActivity_ViewBinding(SuccessfulWithdrawalActivity target,
      View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    // tv_money must be a TextView and btn_finish a Button, or the lookup fails.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mBtnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessfulWithdrawalActivity target = this.target;
    // Guards against a second unbind, which would have no target left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mTvSave = null;
    target.mTvMoney = null;
    target.mBtnFinish = null;
  }
}
