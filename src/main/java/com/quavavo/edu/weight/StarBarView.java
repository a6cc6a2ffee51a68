package com.quavavo.edu.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The star bar of the expert home page: five stars showing a rating out of 5.
 */
public class StarBarView extends StarBar {

    public StarBarView(Context context) {
        super(context);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** rating: 0 to 5 stars. */
    public void setStarRating(float rating) {
        setStarMark(rating);
    }
}
