/*
 * Shows the picture from the intent's "PhotoUrl" extra and lets the user zoom and pan it by
 * changing the ImageView's scale and translation, not the image itself. Every touch on the picture
 * goes through onTouch into two detectors built in initData. Their callbacks call zoom, which
 * clamps the shared scale field, and move, which clamps the translation to what that scale allows.
 * onTouch needs the detectors from initData to exist before the first touch.
 */
package com.quavavo.edu.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.quavavo.edu.R;
import com.quavavo.edu.base.BaseActivity;

/**
 * A picture ("PhotoUrl") on a black screen: pinch or double tap zooms (1x to 4x), a drag moves the
 * zoomed picture, a single tap closes.
 */
public class PhotoViewActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Current zoom factor shared by all handlers; zoom() keeps it between 1 and 4, and at 1
     * panning is refused.
     */
    private float scale = 1f;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(mView);
        mImmersionBar.init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView() {
        Glide.with(mActivity).load(getIntent().getStringExtra("PhotoUrl")).into(mIvPhoto);
    }

    @Override
    protected void initData() {
        scaleDetector = new ScaleGestureDetector(mActivity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous event, so it multiplies the running
                // scale: at 2x, a factor of 1.1 asks for 2.2x.
                zoom(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed only once no second tap follows, so a double tap zooms without closing
                // the screen.
                finish();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 goes back to 1; at exactly 1 it jumps to 2.
                zoom(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // distanceX and distanceY are the last position minus the new one, so
                    // subtracting them makes the picture follow the finger.
                    move(mIvPhoto.getTranslationX() - distanceX, mIvPhoto.getTranslationY() - distanceY);
                }
                return true;
            }
        });
    }

    @Override
    protected void setListener() {
        mIvPhoto.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch runs the gesture detector gets no events, so two fingers can't also scroll
        // or tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true claims the whole touch stream, including the first down event, without
        // which the later moves of a gesture would not arrive here.
        return true;
    }

    private void zoom(float newScale) {
        // Example: at 3x a pinch factor of 1.5 asks for 4.5 and is cut to 4; a factor of 0.2 at 2x
        // asks for 0.4 and is raised to 1.
        scale = Math.max(1f, Math.min(newScale, 4f));
        mIvPhoto.setScaleX(scale);
        mIvPhoto.setScaleY(scale);
        // Re-clamps the current offset, since a smaller scale allows less travel; at 1x the limits
        // are 0 and the picture snaps back.
        move(mIvPhoto.getTranslationX(), mIvPhoto.getTranslationY());
    }

    /**
     * Keeps the zoomed picture over the screen: it moves at most by the part that overhangs.
     */
    private void move(float x, float y) {
        // With the default centre pivot the scaled picture overhangs equally on both sides: width
        // 1000 at 2x is 2000 wide, so 500 each side.
        float maxX = mIvPhoto.getWidth() * (scale - 1f) / 2f;
        float maxY = mIvPhoto.getHeight() * (scale - 1f) / 2f;
        mIvPhoto.setTranslationX(Math.max(-maxX, Math.min(x, maxX)));
        mIvPhoto.setTranslationY(Math.max(-maxY, Math.min(y, maxY)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
