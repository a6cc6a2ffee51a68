/*
 * Binds the course detail screen's layout views to the matching fields of CourseDetailActivity and
 * later clears them. The one-argument constructor delegates to the two-argument one, using the
 * window's decor view as the search root. The two-argument constructor fills every field and
 * remembers the activity so that unbind can null the same fields again. Binding must come before
 * unbind, and unbind works once per binding: a second call throws.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quavavo.edu.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here means the bindings were already cleared.
     */
    private CourseDetailActivity target;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Lookups start at the decor view, so the activity's content view must already be set, or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type; the quoted field name goes into that error message.
        target.mBannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'mBannerAd'", Banner.class);
        target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvCourseMoney = Utils.findRequiredViewAsType(source, R.id.tv_course_money, "field 'mTvCourseMoney'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mMagic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'mMagic'", MagicIndicator.class);
        target.mAppbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppbarlayout'", AppBarLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
        target.mCdl = Utils.findRequiredViewAsType(source, R.id.cdl, "field 'mCdl'", CoordinatorLayout.class);
        // mView is bound as a plain View with no cast, so any widget type with this id is
        // accepted.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        target.mHeaderParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'mHeaderParent'", LinearLayout.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.RootView, "field 'mRootView'", FrameLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLlAudition = Utils.findRequiredViewAsType(source, R.id.ll_audition, "field 'mLlAudition'", LinearLayout.class);
        target.mLlEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'mLlEvaluation'", LinearLayout.class);
        target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
        target.mLlSendMessage = Utils.findRequiredViewAsType(source, R.id.ll_send_message, "field 'mLlSendMessage'", LinearLayout.class);
        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailActivity target = this.target;
        // Guards against a second unbind after target was set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the reference before the fields, so a repeated call reaches the guard above
        // instead of nulling fields again.
        this.target = null;

        // Nulling every field drops the activity's references to the views, so it no longer holds
        // the view hierarchy after unbind.
        target.mBannerAd = null;
        target.mTvCourseName = null;
        target.mTvContent = null;
        target.mTvCourseMoney = null;
        target.mTvNumber = null;
        target.mMagic = null;
        target.mAppbarlayout = null;
        target.mViewpager = null;
        target.mBtnBuy = null;
        target.mCdl = null;
        target.mView = null;
        target.mLlBack = null;
        target.mHeaderParent = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRootView = null;
        target.mToolbar = null;
        target.mLlAudition = null;
        target.mLlEvaluation = null;
        target.mEtMessage = null;
        target.mTvSend = null;
        target.mLlSendMessage = null;
        target.mIvPicture = null;
    }
}
