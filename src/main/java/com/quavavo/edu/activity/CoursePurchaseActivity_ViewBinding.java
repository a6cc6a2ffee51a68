/*
 * Binds the six annotated views of CoursePurchaseActivity by id and clears them again in unbind.
 * The one-argument constructor searches under the activity's decor view. unbind nulls the same
 * fields and throws if it is called a second time.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;

public class CoursePurchaseActivity_ViewBinding implements Unbinder {
    private CoursePurchaseActivity target;

    @UiThread
    public CoursePurchaseActivity_ViewBinding(CoursePurchaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoursePurchaseActivity_ViewBinding(CoursePurchaseActivity target, View source) {
        this.target = target;

        // mView is bound without a cast; the other five are required views of fixed types and
        // throw if missing or of another type.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mRvCoursePurchase = Utils.findRequiredViewAsType(source, R.id.rv_course_purchase, "field 'mRvCoursePurchase'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursePurchaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a repeated unbind reaches the guard and
        // throws.
        this.target = null;

        target.mView = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvMessage = null;
        target.mTvSave = null;
        target.mRvCoursePurchase = null;
    }
}
