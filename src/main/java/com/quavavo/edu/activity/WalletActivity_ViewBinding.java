/*
 * Binds WalletActivity's eleven view fields to views in its layout and releases them in unbind().
 * The two-argument constructor does the lookups against whatever root it is given; the
 * one-argument form passes the decor view. Fields are written on the target directly, so they need
 * package access or wider. unbind() first drops its own reference to the activity, then nulls
 * exactly the fields the constructor set.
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

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null afterwards marks the bindings as cleared.
   */
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // iv_message and tv_save are both bound, so the layout must contain each id even if the view
    // is hidden.
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    // The four record and card rows are bound as LinearLayouts, so the layout must declare those
    // ids with that class or a subclass.
    target.mLlBuyRecord = Utils.findRequiredViewAsType(source, R.id.ll_buy_record, "field 'mLlBuyRecord'", LinearLayout.class);
    target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    target.mLlWithdrawalsRecord = Utils.findRequiredViewAsType(source, R.id.ll_withdrawals_record, "field 'mLlWithdrawalsRecord'", LinearLayout.class);
    target.mLlConsultationPaymentRecords = Utils.findRequiredViewAsType(source, R.id.ll_consultation_payment_records, "field 'mLlConsultationPaymentRecords'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binder no longer references the activity, even before the fields are nulled.
    this.target = null;

    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mTvSave = null;
    target.mTvWithdraw = null;
    target.mLlBuyRecord = null;
    target.mLlCard = null;
    target.mLlWithdrawalsRecord = null;
    target.mLlConsultationPaymentRecords = null;
    target.mTvMoney = null;
  }
}
