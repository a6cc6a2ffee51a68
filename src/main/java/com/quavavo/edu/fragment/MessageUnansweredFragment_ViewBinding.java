/*
 * Fills the five view fields of MessageUnansweredFragment from a source root and clears them on
 * unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which throws when a
 * view is missing or has another type, naming the field in its message. unbind works only once: it
 * nulls target before it clears the fields, so a repeat call throws IllegalStateException and does
 * nothing else.
 */
package com.quavavo.edu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class MessageUnansweredFragment_ViewBinding implements Unbinder {
  private MessageUnansweredFragment target;

  @UiThread
  public MessageUnansweredFragment_ViewBinding(MessageUnansweredFragment target, View source) {
    this.target = target;

    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mTvWritMessage = Utils.findRequiredViewAsType(source, R.id.tv_writ_message, "field 'mTvWritMessage'", TextView.class);
    target.mRvUnansweredMessage = Utils.findRequiredViewAsType(source, R.id.rv_unanswered_message, "field 'mRvUnansweredMessage'", RecyclerView.class);
    target.mLlUnempty = Utils.findRequiredViewAsType(source, R.id.ll_unempty, "field 'mLlUnempty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageUnansweredFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmpty = null;
    target.mLlEmpty = null;
    target.mTvWritMessage = null;
    target.mRvUnansweredMessage = null;
    target.mLlUnempty = null;
  }
}
