/*
 * Connects ExpertDetailsActivity's annotated view fields to the views in its layout. Each field is
 * looked up by resource id under a source view and cast to its declared type; the single-argument
 * constructor uses the activity window's decor view as that source. unbind reverses the work by
 * setting every field back to null, and can run only once per binding.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;
import com.quavavo.edu.weight.CustomViewPager;

public class ExpertDetailsActivity_ViewBinding implements Unbinder {
    private ExpertDetailsActivity target;

    @UiThread
    public ExpertDetailsActivity_ViewBinding(ExpertDetailsActivity target) {
        // The decor view is the root of the activity window, so every view id in the content
        // layout can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertDetailsActivity_ViewBinding(ExpertDetailsActivity target, View source) {
        this.target = target;

        // The required lookups throw if the id is missing or the view has a different type; the
        // quoted field name goes into that error message.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mIvExpertAvator = Utils.findRequiredViewAsType(source, R.id.iv_expert_avator, "field 'mIvExpertAvator'", ImageView.class);
        target.mTvExpertName = Utils.findRequiredViewAsType(source, R.id.tv_expert_name, "field 'mTvExpertName'", TextView.class);
        target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
        target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
        target.mTvArticleNumber = Utils.findRequiredViewAsType(source, R.id.tv_article_number, "field 'mTvArticleNumber'", TextView.class);
        target.mTvClassNumber = Utils.findRequiredViewAsType(source, R.id.tv_class_number, "field 'mTvClassNumber'", TextView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", CustomViewPager.class);
        target.mLlArticle = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'mLlArticle'", LinearLayout.class);
        target.mLlClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'mLlClass'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertDetailsActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views, so nothing in the activity keeps using them once
        // it has been unbound.
        target.mView = null;
        target.mIvBack = null;
        target.mIvExpertAvator = null;
        target.mTvExpertName = null;
        target.mTvIntroduction = null;
        target.mTvAttention = null;
        target.mTvArticleNumber = null;
        target.mTvClassNumber = null;
        target.mViewpager = null;
        target.mLlArticle = null;
        target.mLlClass = null;
    }
}
