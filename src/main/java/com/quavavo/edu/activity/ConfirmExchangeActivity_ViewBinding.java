/*
 * Connects each view field of ConfirmExchangeActivity to the view with the matching id under a
 * root view, and clears them again on unbind. Constructing the binding fills all sixteen fields,
 * and unbind() nulls the same sixteen and can succeed only once.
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

public class ConfirmExchangeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which marks the binding as already cleared.
     */
    private ConfirmExchangeActivity target;

    @UiThread
    public ConfirmExchangeActivity_ViewBinding(ConfirmExchangeActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmExchangeActivity_ViewBinding(ConfirmExchangeActivity target, View source) {
        this.target = target;

        // The "required" lookups throw with the quoted field description when the id is missing.
        // The AsType variants also check that the view has the given class.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
        target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
        target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
        target.mTvProductMoney = Utils.findRequiredViewAsType(source, R.id.tv_product_money, "field 'mTvProductMoney'", TextView.class);
        target.mTvProductNumber = Utils.findRequiredViewAsType(source, R.id.tv_product_number, "field 'mTvProductNumber'", TextView.class);
        target.mTvDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.tv_delivery_method, "field 'mTvDeliveryMethod'", TextView.class);
        target.mTvPayingPoints = Utils.findRequiredViewAsType(source, R.id.tv_paying_points, "field 'mTvPayingPoints'", TextView.class);
        target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmExchangeActivity target = this.target;
        // A second unbind() fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.mView = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvMessage = null;
        target.mTvSave = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvAddress = null;
        target.mLlAddress = null;
        target.mIvProduct = null;
        target.mTvProductName = null;
        target.mTvProductMoney = null;
        target.mTvProductNumber = null;
        target.mTvDeliveryMethod = null;
        target.mTvPayingPoints = null;
        target.mTvExchange = null;
    }
}
