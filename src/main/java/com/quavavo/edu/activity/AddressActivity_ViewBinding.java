/*
 * Fills the address screen's seven @BindView fields from the activity's window and clears them on
 * unbind. The ids and types match the AddressActivity declarations, including the RecyclerView and
 * the add-address button. The one-argument constructor searches from the decor view, so the
 * content view must already be set. Each required lookup throws, naming the field, when an id is
 * missing or has the wrong type. unbind works once; a second call throws.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    // mView is taken untyped, so any view with this id is accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    // This field must exist before AddressActivity.initData sets the adapter and layout manager on
    // it.
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    target.mBtnAddAddress = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'mBtnAddAddress'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail the check above.
    this.target = null;

    // Drops each view reference so the activity stops holding its views. The list and dialogs are
    // activity fields and are left as they are.
    target.mView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMessage = null;
    target.mTvSave = null;
    target.mRvAddress = null;
    target.mBtnAddAddress = null;
  }
}
