/*
 * Replaces its text with the same text painted in a left-to-right gradient. getSize measures the
 * run and stores its width in size, and draw stretches the gradient across exactly that width.
 * draw therefore depends on getSize having run first for the same text.
 */
package com.quavavo.edu.weight;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text with a horizontal gradient from startColor to endColor.
 */
public class LinearGradientFontSpan extends ReplacementSpan {

    private final int startColor;
    private final int endColor;
    private int size;

    public LinearGradientFontSpan(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is rounded to whole pixels and kept for draw.
        size = Math.round(paint.measureText(text, start, end));
        // fm is null when only the width is asked for; otherwise copying the paint's own metrics
        // keeps the line height as it would be without the span.
        if (fm != null) {
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Shader shader = paint.getShader();
        paint.setShader(new LinearGradient(x, 0, x + size, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawText(text, start, end, x, y, paint);
        // Restoring the previous shader keeps the gradient from carrying over to other text drawn
        // with the same shared paint.
        paint.setShader(shader);
    }
}
