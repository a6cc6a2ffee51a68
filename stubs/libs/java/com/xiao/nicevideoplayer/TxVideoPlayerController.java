/*
 * Builds the whole controller in code and drives the attached player from its clicks: the centre
 * button starts an idle player, the bottom button pauses or resumes, and the state line plays
 * again after a failure or the end. Dragging the seek bar seeks to that percentage of the
 * duration. onPlayStateChanged switches the views for each state. While playing or buffering, a
 * main-thread Runnable refreshes the position, seek bar and buffer every second. A pause, error,
 * completion, reset or detach stops it.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Stand-in for NiceVideoPlayer's TxVideoPlayerController (not served), built in code: the cover
 * image (imageView()), a title, a centre play button that starts the player, a state line
 * (preparing, buffering, failed, finished), and a bottom bar with play/pause, position, seek bar,
 * duration, the speed/clarity text (id R.id.clarity, hidden until the app shows it) and a
 * full-screen switch. Tapping the state line after a failure or the end plays again.
 */
public class TxVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {

    private static final int BAR_COLOR = 0x88000000;

    private final ImageView mImage;
    private final ImageView mCenterStart;
    private final TextView mTitle;
    private final TextView mState;
    private final LinearLayout mBottom;
    private final ImageView mRestartPause;
    private final TextView mPosition;
    private final SeekBar mSeek;
    private final TextView mDuration;
    private final TextView mClarity;
    private final TextView mFullScreen;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, 1000);
        }
    };

    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTitle = text(context, 16);
        mTitle.setPadding(dp(12), dp(10), dp(12), dp(10));
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));

        mCenterStart = new ImageView(context);
        mCenterStart.setImageResource(android.R.drawable.ic_media_play);
        mCenterStart.setOnClickListener(this);
        addView(mCenterStart, new LayoutParams(dp(60), dp(60), Gravity.CENTER));

        mState = text(context, 14);
        mState.setGravity(Gravity.CENTER);
        mState.setVisibility(GONE);
        mState.setOnClickListener(this);
        addView(mState, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mBottom = new LinearLayout(context);
        mBottom.setOrientation(LinearLayout.HORIZONTAL);
        mBottom.setGravity(Gravity.CENTER_VERTICAL);
        mBottom.setBackgroundColor(BAR_COLOR);
        mBottom.setVisibility(GONE);
        addView(mBottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));

        mRestartPause = new ImageView(context);
        mRestartPause.setImageResource(android.R.drawable.ic_media_pause);
        mRestartPause.setOnClickListener(this);
        mBottom.addView(mRestartPause, new LinearLayout.LayoutParams(dp(40), dp(40)));
        mPosition = text(context, 12);
        mBottom.addView(mPosition, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSeek = new SeekBar(context);
        mSeek.setMax(100);
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mNiceVideoPlayer != null) {
                    mNiceVideoPlayer.seekTo(mNiceVideoPlayer.getDuration() * seekBar.getProgress() / 100);
                }
            }
        });
        mBottom.addView(mSeek, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mDuration = text(context, 12);
        mBottom.addView(mDuration, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mClarity = text(context, 13);
        mClarity.setId(R.id.clarity);
        mClarity.setPadding(dp(10), 0, dp(10), 0);
        mClarity.setVisibility(GONE);
        mBottom.addView(mClarity, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFullScreen = text(context, 13);
        mFullScreen.setText("全屏");
        mFullScreen.setPadding(dp(10), 0, dp(10), 0);
        mFullScreen.setOnClickListener(this);
        mBottom.addView(mFullScreen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** The cover, shown until playing starts. */
    public ImageView imageView() {
        return mImage;
    }

    @Override
    public void onClick(View v) {
        if (mNiceVideoPlayer == null) {
            return;
        }
        if (v == mCenterStart) {
            if (mNiceVideoPlayer.isIdle()) {
                mNiceVideoPlayer.start();
            }
        } else if (v == mRestartPause) {
            if (mNiceVideoPlayer.isPlaying()) {
                mNiceVideoPlayer.pause();
            } else if (mNiceVideoPlayer.isPaused()) {
                mNiceVideoPlayer.restart();
            }
        } else if (v == mState) {
            int state = mNiceVideoPlayer.getCurrentState();
            if (state == NiceVideoPlayer.STATE_ERROR || state == NiceVideoPlayer.STATE_COMPLETED) {
                mNiceVideoPlayer.restart();
            }
        } else if (v == mFullScreen) {
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else {
                mNiceVideoPlayer.enterFullScreen();
            }
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        mCenterStart.setVisibility(GONE);
        mBottom.setVisibility(VISIBLE);
        mState.setVisibility(VISIBLE);
        switch (playState) {
            case NiceVideoPlayer.STATE_PREPARING:
                mImage.setVisibility(GONE);
                mState.setText("正在准备...");
                break;
            case NiceVideoPlayer.STATE_PREPARED:
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                mState.setVisibility(GONE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_pause);
                startUpdatingProgress();
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                mState.setVisibility(GONE);
                mRestartPause.setImageResource(android.R.drawable.ic_media_play);
                stopUpdatingProgress();
                break;
            case NiceVideoPlayer.STATE_BUFFERING_PLAYING:
                mState.setText("正在缓冲...");
                mRestartPause.setImageResource(android.R.drawable.ic_media_pause);
                startUpdatingProgress();
                break;
            case NiceVideoPlayer.STATE_BUFFERING_PAUSED:
                mState.setText("正在缓冲...");
                mRestartPause.setImageResource(android.R.drawable.ic_media_play);
                stopUpdatingProgress();
                break;
            case NiceVideoPlayer.STATE_ERROR:
                stopUpdatingProgress();
                mState.setText("播放错误，点击重试");
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                stopUpdatingProgress();
                updateProgress();
                mImage.setVisibility(VISIBLE);
                mState.setText("播放完毕，点击重播");
                break;
            default:
                reset();
                break;
        }
    }

    @Override
    protected void onPlayModeChanged(int playMode) {
        mFullScreen.setText(playMode == NiceVideoPlayer.MODE_FULL_SCREEN ? "退出全屏" : "全屏");
    }

    @Override
    protected void reset() {
        stopUpdatingProgress();
        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);
        mPosition.setText(format(0));
        mDuration.setText(format(0));
        mImage.setVisibility(VISIBLE);
        mCenterStart.setVisibility(VISIBLE);
        mState.setVisibility(GONE);
        mBottom.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopUpdatingProgress();
        super.onDetachedFromWindow();
    }

    private void startUpdatingProgress() {
        mHandler.removeCallbacks(mProgressUpdater);
        mHandler.post(mProgressUpdater);
    }

    private void stopUpdatingProgress() {
        mHandler.removeCallbacks(mProgressUpdater);
    }

    private void updateProgress() {
        if (mNiceVideoPlayer == null) {
            return;
        }
        long position = mNiceVideoPlayer.getCurrentPosition();
        long duration = mNiceVideoPlayer.getDuration();
        mSeek.setSecondaryProgress(mNiceVideoPlayer.getBufferPercentage());
        mSeek.setProgress(duration > 0 ? (int) (100f * position / duration) : 0);
        mPosition.setText(format(position));
        mDuration.setText(format(duration));
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private TextView text(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setSingleLine();
        return textView;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
