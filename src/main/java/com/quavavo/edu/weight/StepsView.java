/*
 * Draws a row of day markers. setStepNum copies each StepBean's state and name into two parallel
 * lists, onMeasure sizes the row from their count, and onDraw splits the width into equal cells,
 * drawing the connecting bars first and then each marker with its label. startSignAnimation grows
 * a signed fill over one marker for 500 ms, and when the animation ends or is cancelled,
 * finishAnimation writes the signed state into the list. Any state other than 1, 0 and 2 is drawn
 * like a future day, as a grey ring.
 */
package com.quavavo.edu.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quavavo.edu.entity.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The check-in week: one circle per day, joined by a line, with the day's name below. Day states
 * (StepBean): 1 signed (filled, with a tick), 0 today (ringed), -1 still to come (grey ring),
 * 2 the double-points day (gold, marked x2). Drawn in code.
 */
public class StepsView extends View {

    private static final int STATE_SIGNED = 1;
    private static final int STATE_TODAY = 0;
    private static final int STATE_BONUS = 2;

    private static final int SIGNED_COLOR = 0xFFFF8A00;
    private static final int BONUS_COLOR = 0xFFFFC107;
    private static final int FUTURE_COLOR = 0xFFCCCCCC;
    private static final int TEXT_COLOR = 0xFF666666;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    /**
     * These are fixed in pixels from density at construction: 12, 2 and 6 dp become 36, 6 and 18
     * px at density 3.
     */
    private final float radius;
    private final float lineWidth;
    private final float labelGap;

    /**
     * states and names always have the same length, with index i of each describing day i. Only
     * setStepNum fills them; finishAnimation only replaces one entry.
     */
    private final List<Integer> states = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    /** Index being animated to "signed", or -1; animationProgress runs from 0 to 1. */
    private int animatingIndex = -1;
    private float animationProgress = 0f;
    /**
     * The animator is kept so that a new animation, a new day list or detaching can cancel the
     * running one.
     */
    private ValueAnimator animator;

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 12 * density;
        lineWidth = 2 * density;
        labelGap = 6 * density;
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The label size uses scaledDensity, so it follows the user's font scale, unlike the
        // circle dimensions.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Shows these days; the list is copied, so later changes to it do not show until set again. */
    public void setStepNum(List<StepBean> stepBeans) {
        // Cancelling runs finishAnimation, so animatingIndex is back to -1 before the lists are
        // replaced, and the old index is not carried into the new days.
        if (animator != null) {
            animator.cancel();
        }
        states.clear();
        names.clear();
        // A null list simply empties the view.
        if (stepBeans != null) {
            for (StepBean bean : stepBeans) {
                states.add(bean.getState());
                names.add(bean.getName());
            }
        }
        // The wanted width depends on the number of days, so a new measure is requested as well as
        // a redraw.
        requestLayout();
        invalidate();
    }

    /** Animates day position to "signed" (a fill growing out of the circle's centre). */
    public void startSignAnimation(final int position) {
        // Out-of-range positions are ignored, including any call before setStepNum has supplied
        // days.
        if (position < 0 || position >= states.size()) {
            return;
        }
        if (animator != null) {
            // Cancelling an earlier animation finishes it at once, so its day is marked signed
            // before the new one starts.
            animator.cancel();
        }
        animatingIndex = position;
        animationProgress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated value and redraws. drawStep scales the fill
                // radius by it, so at 0.5 a 36 px circle shows an 18 px fill.
                animationProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel finish the same way, so the day ends up signed even if the
                // animation is cut short. A second call after a cancel finds animatingIndex at -1
                // and only redraws.
                finishAnimation(position);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                finishAnimation(position);
            }
        });
        animator.start();
    }

    private void finishAnimation(int position) {
        // The index check skips the write when the lists were replaced or another day has taken
        // over; the size check guards against a shorter new list.
        if (animatingIndex == position && position < states.size()) {
            states.set(position, STATE_SIGNED);
        }
        animatingIndex = -1;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The height is top padding, circle diameter, gap, one line of label text (descent minus a
        // negative ascent) and bottom padding, rounded up.
        int wantedHeight = (int) Math.ceil(getPaddingTop() + 2 * radius + labelGap + (fm.descent - fm.ascent) + getPaddingBottom());
        // The width allows two diameters per day, and one day's worth when the list is empty; 7
        // days at a radius of 36 px need 7 * 144 = 1008 px plus padding.
        int wantedWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + Math.max(1, states.size()) * 4 * radius);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = states.size();
        if (count == 0) {
            return;
        }
        // Days share the content width equally, with each centre in the middle of its cell: 1008
        // px over 7 days gives 144 px cells, with centres at 72, 216 and so on, plus the left
        // padding.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float cy = getPaddingTop() + radius;
        // connecting lines first, so the circles cover their ends
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count - 1; i++) {
            // Bars run from the right edge of one circle to the left edge of the next, and use
            // SIGNED_COLOR only when both neighbouring days are signed.
            float x1 = centerX(i, cellWidth) + radius;
            float x2 = centerX(i + 1, cellWidth) - radius;
            paint.setColor(isSigned(i) && isSigned(i + 1) ? SIGNED_COLOR : FUTURE_COLOR);
            canvas.drawRect(x1, cy - lineWidth / 2, x2, cy + lineWidth / 2, paint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fm.ascent is negative, so subtracting it puts the top of the label text labelGap below
        // the bottom of the circle.
        float textBaseline = cy + radius + labelGap - fm.ascent;
        for (int i = 0; i < count; i++) {
            float cx = centerX(i, cellWidth);
            drawStep(canvas, i, cx, cy);
            // The label colour is set on every pass because drawStep leaves textPaint white after
            // a bonus day.
            textPaint.setColor(states.get(i) == STATE_TODAY ? SIGNED_COLOR : TEXT_COLOR);
            String name = names.get(i);
            // A null name leaves the day without a label.
            if (name != null) {
                canvas.drawText(name, cx, textBaseline, textPaint);
            }
        }
    }

    private float centerX(int index, float cellWidth) {
        return getPaddingLeft() + cellWidth * (index + 0.5f);
    }

    private boolean isSigned(int index) {
        return states.get(index) == STATE_SIGNED;
    }

    private void drawStep(Canvas canvas, int index, float cx, float cy) {
        int state = states.get(index);
        // A signed day is drawn whole and returns early, so it never shows the animation overlay.
        if (state == STATE_SIGNED) {
            drawSigned(canvas, cx, cy, radius);
            return;
        }
        if (state == STATE_BONUS) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(BONUS_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
            textPaint.setColor(0xFFFFFFFF);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the text vertically on
            // cy.
            canvas.drawText("x2", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineWidth);
            paint.setColor(state == STATE_TODAY ? SIGNED_COLOR : FUTURE_COLOR);
            // The ring is inset by half the stroke so that its outer edge lies at radius, the same
            // size as a filled circle.
            canvas.drawCircle(cx, cy, radius - lineWidth / 2, paint);
            if (state == STATE_TODAY) {
                paint.setStyle(Paint.Style.FILL);
                // Today also gets a centre dot of a third of the radius.
                canvas.drawCircle(cx, cy, radius / 3, paint);
            }
        }
        // The growing fill is drawn over the day's current look until finishAnimation turns it
        // into a signed day.
        if (index == animatingIndex) {
            drawSigned(canvas, cx, cy, radius * animationProgress);
        }
    }

    /** A filled circle of radius r with a white tick. */
    private void drawSigned(Canvas canvas, float cx, float cy, float r) {
        // A radius of 0, as on the first animation frame, draws nothing.
        if (r <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(SIGNED_COLOR);
        canvas.drawCircle(cx, cy, r, paint);
        tickPath.reset();
        // The tick points are fractions of r, so the tick shrinks and grows with the animated
        // fill.
        tickPath.moveTo(cx - r * 0.45f, cy);
        tickPath.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        tickPath.lineTo(cx + r * 0.5f, cy - r * 0.3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(tickPath, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops further redraws of the detached view; through
        // onAnimationCancel the animated day is still marked signed.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
