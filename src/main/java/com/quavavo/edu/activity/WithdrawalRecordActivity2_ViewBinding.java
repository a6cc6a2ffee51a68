/*
 * Assigns the eight views of a WithdrawalRecordActivity2 to the activity's fields by resource id,
 * among them the two total labels and the record list, and clears them again on unbind. Every
 * lookup happens in the constructor, so when it returns each field is set; otherwise the
 * constructor has thrown.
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

public class WithdrawalRecordActivity2_ViewBinding implements Unbinder {
  private WithdrawalRecordActivity2 target;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole window content.
   */
  @UiThread
  public WithdrawalRecordActivity2_ViewBinding(WithdrawalRecordActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalRecordActivity2_ViewBinding(WithdrawalRecordActivity2 target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mTvWithdrawn = Utils.findRequiredViewAsType(source, R.id.tv_withdrawn, "field 'mTvWithdrawn'", TextView.class);
    // The id tv_Withdrawing keeps its capital W, matching the activity's @BindView. The typed
    // lookups throw, naming the quoted field, if an id is absent or belongs to another view class.
    target.mTvWithdrawing = Utils.findRequiredViewAsType(source, R.id.tv_Withdrawing, "field 'mTvWithdrawing'", TextView.class);
    target.mRvWithdrawal = Utils.findRequiredViewAsType(source, R.id.rv_withdrawal, "field 'mRvWithdrawal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalRecordActivity2 target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mTvSave = null;
    target.mTvWithdrawn = null;
    target.mTvWithdrawing = null;
    target.mRvWithdrawal = null;
  }
}
