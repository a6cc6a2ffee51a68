/*
 * Connects MessageAnsweredFragment to its list view. The constructor looks up rv_answered_message
 * in the given root and assigns it, as a RecyclerView, to mRvAnsweredMessage, throwing if it is
 * missing or of another type. unbind nulls that field and drops the target, and a second call
 * throws IllegalStateException.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class MessageAnsweredFragment_ViewBinding implements Unbinder {
  private MessageAnsweredFragment target;

  @UiThread
  public MessageAnsweredFragment_ViewBinding(MessageAnsweredFragment target, View source) {
    this.target = target;

    target.mRvAnsweredMessage = Utils.findRequiredViewAsType(source, R.id.rv_answered_message, "field 'mRvAnsweredMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAnsweredFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAnsweredMessage = null;
  }
}
