/*
 * Binds the single RecyclerView of a PaidConsultationFragment layout to mRvPaidConsultation and
 * releases it in unbind. The lookup throws if the id is missing or the view is not a RecyclerView.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class PaidConsultationFragment_ViewBinding implements Unbinder {
  private PaidConsultationFragment target;

  @UiThread
  public PaidConsultationFragment_ViewBinding(PaidConsultationFragment target, View source) {
    this.target = target;

    target.mRvPaidConsultation = Utils.findRequiredViewAsType(source, R.id.rv_paid_consultation, "field 'mRvPaidConsultation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidConsultationFragment target = this.target;
    // Clearing target first makes any later unbind fail here instead of nulling the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPaidConsultation = null;
  }
}
