/*
 * Connects MessageProcessingFragment to its list view. The constructor looks up
 * rv_processing_message in the given root and assigns it, as a RecyclerView, to
 * mRvProcessingMessage, throwing if the view is missing or of another type. unbind nulls that
 * field and drops the target, and a second call throws IllegalStateException.
 */
package com.quavavo.edu.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class MessageProcessingFragment_ViewBinding implements Unbinder {
  private MessageProcessingFragment target;

  @UiThread
  public MessageProcessingFragment_ViewBinding(MessageProcessingFragment target, View source) {
    this.target = target;

    target.mRvProcessingMessage = Utils.findRequiredViewAsType(source, R.id.rv_processing_message, "field 'mRvProcessingMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageProcessingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProcessingMessage = null;
  }
}
