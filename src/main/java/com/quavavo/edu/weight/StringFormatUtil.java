package com.quavavo.edu.weight;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * Builds a text in which one part (every occurrence of highlightStr) has its own colour.
 */
public class StringFormatUtil {

    private final Context context;
    private final String wholeStr;
    private final String highlightStr;
    private final int color;
    private SpannableStringBuilder spBuilder;

    /**
     * @param color a colour resource id, such as R.color.gray_black
     */
    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int color) {
        this.context = context;
        this.wholeStr = wholeStr;
        this.highlightStr = highlightStr;
        this.color = color;
    }

    public StringFormatUtil fillColor() {
        spBuilder = new SpannableStringBuilder(wholeStr);
        if (highlightStr == null || highlightStr.isEmpty()) {
            return this;
        }
        int value = ContextCompat.getColor(context, color);
        int start = wholeStr.indexOf(highlightStr);
        while (start >= 0) {
            int end = start + highlightStr.length();
            spBuilder.setSpan(new ForegroundColorSpan(value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = wholeStr.indexOf(highlightStr, end);
        }
        return this;
    }

    /** The coloured text; before fillColor() the plain text. */
    public SpannableStringBuilder getResult() {
        return spBuilder != null ? spBuilder : new SpannableStringBuilder(wholeStr);
    }
}
