/*
 * Forwards each change of scroll offset to one optional listener, passing only the new vertical
 * offset; the horizontal offset and the old values are dropped.
 */
package com.quavavo.edu.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position on every scroll change.
 */
public class MyScrollview extends ScrollView {

    private OnScrollListener onScrollListener;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so its own scroll handling is done before the listener sees
        // the new position.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener, or after it is set back to null, scroll changes are simply not
        // reported.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        /** scrollY: the new vertical scroll position, in pixels. */
        void onScroll(int scrollY);
    }
}
