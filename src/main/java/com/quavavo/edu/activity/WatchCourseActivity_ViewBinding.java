/*
 * Binds the thirty view fields of WatchCourseActivity to its layout and clears them in unbind().
 * The views include a video player, a course and teacher header, two RecyclerViews, an audio bar
 * with a SeekBar, a WebView, a custom scroll view and two sets of back and share icons. The
 * two-argument constructor looks each id up under the given root and writes it straight into the
 * activity's field, so those fields need package access or wider. The one-argument form uses the
 * window's decor view. unbind() nulls the same thirty fields in the same order.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;
import com.quavavo.edu.weight.MyScrollview;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class WatchCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor. unbind() replaces it with null, which the check there uses to
   * refuse a second call.
   */
  private WatchCourseActivity target;

  @UiThread
  public WatchCourseActivity_ViewBinding(WatchCourseActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchCourseActivity_ViewBinding(WatchCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mNiceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'", NiceVideoPlayer.class);
    target.mIvAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'mIvAvator'", ImageView.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvTeacherTitle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_title, "field 'mTvTeacherTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvAddAttention = Utils.findRequiredViewAsType(source, R.id.tv_add_attention, "field 'mTvAddAttention'", TextView.class);
    // Two separate RecyclerViews, rv_class and rv_class_name, are bound, and each id must exist in
    // the layout.
    target.mRvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'mRvClass'", RecyclerView.class);
    target.mRvClassName = Utils.findRequiredViewAsType(source, R.id.rv_class_name, "field 'mRvClassName'", RecyclerView.class);
    // mView is the one view looked up without a type check, since its field is declared as a plain
    // View.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The audio controls are bound alongside the video player: an ImageView, the current-time and
    // length texts and the SeekBar. The layout must hold both sets of controls.
    target.mIvMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'mIvMusic'", ImageView.class);
    target.mMusicCur = Utils.findRequiredViewAsType(source, R.id.music_cur, "field 'mMusicCur'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mMusicLength = Utils.findRequiredViewAsType(source, R.id.music_length, "field 'mMusicLength'", TextView.class);
    target.mLlMusic = Utils.findRequiredViewAsType(source, R.id.ll_music, "field 'mLlMusic'", LinearLayout.class);
    target.mTvChangeBatch = Utils.findRequiredViewAsType(source, R.id.tv_change_batch, "field 'mTvChangeBatch'", TextView.class);
    target.mLlAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'mLlAttention'", LinearLayout.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    // mScroll must be declared in the layout as MyScrollview or a subclass. A plain ScrollView
    // there fails the type check.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", MyScrollview.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    // Back and share each have two image views plus their enclosing rows, and all six are bound
    // independently.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvBackOne = Utils.findRequiredViewAsType(source, R.id.iv_back_one, "field 'mIvBackOne'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mIvShareOne = Utils.findRequiredViewAsType(source, R.id.iv_share_one, "field 'mIvShareOne'", ImageView.class);
    target.mHeaderParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'mHeaderParent'", LinearLayout.class);
    // mTvTitle is bound last. A new field needs a lookup here and a matching null in unbind().
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchCourseActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling order mirrors the lookup order. It has no effect on behaviour, but it makes the
    // two lists easy to compare when a field is added or removed.
    target.mNiceVideoPlayer = null;
    target.mIvAvator = null;
    target.mTvCourseName = null;
    target.mTvTeacherName = null;
    target.mTvTeacherTitle = null;
    target.mTvContent = null;
    target.mTvAddAttention = null;
    target.mRvClass = null;
    target.mRvClassName = null;
    target.mView = null;
    target.mToolbar = null;
    target.mIvMusic = null;
    target.mMusicCur = null;
    target.mSeekBar = null;
    target.mMusicLength = null;
    target.mLlMusic = null;
    target.mTvChangeBatch = null;
    target.mLlAttention = null;
    target.mIvPicture = null;
    target.mLlEmpty = null;
    target.mWebview = null;
    target.mScroll = null;
    target.mLlBack = null;
    target.mLlShare = null;
    target.mIvBack = null;
    target.mIvBackOne = null;
    target.mIvShare = null;
    target.mIvShareOne = null;
    target.mHeaderParent = null;
    target.mTvTitle = null;
  }
}
