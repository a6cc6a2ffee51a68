package com.quavavo.edu.weight;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A holder whose item is kept square: once laid out, its height is set to its width, so the
 * tiles of a grid come out square whatever the column width.
 */
public class LayoutParamsViewHolder extends BaseViewHolder {

    public LayoutParamsViewHolder(final View view) {
        super(view);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = right - left;
                ViewGroup.LayoutParams params = v.getLayoutParams();
                if (width > 0 && params != null && params.height != width) {
                    params.height = width;
                    // A layout request made during layout is lost, so it is posted.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            view.requestLayout();
                        }
                    });
                }
            }
        });
    }
}
