/*
 * Binds the views of a parent-interaction screen to fields of ParentalInteractionActivity and
 * later clears them, using the ButterKnife Unbinder contract. A constructor looks up each view by
 * resource id in a root view, then writes it straight into the activity's fields. unbind()
 * reverses this by setting those same fields to null, and it can run only once per binding.
 * Construction must happen after the activity's layout is in place, and unbind() ends the
 * binding's use.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavavo.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ParentalInteractionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); a null value means the bindings were already
     * cleared.
     */
    private ParentalInteractionActivity target;

    @UiThread
    public ParentalInteractionActivity_ViewBinding(ParentalInteractionActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window. The activity's content must already be set, or the required lookups below
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParentalInteractionActivity_ViewBinding(ParentalInteractionActivity target, View source) {
        // Stored before any lookup so that unbind() can later reach the same activity and null its
        // fields.
        this.target = target;

        // Only this field is fetched as a plain View with no cast. Every other field is checked
        // against a concrete widget class.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        // Each findRequiredViewAsType call throws if the id is absent from the root or the view is
        // not of the given class. The quoted description names the field in that error, so a
        // layout mismatch surfaces at bind time rather than at first use.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mIvArticleAvator = Utils.findRequiredViewAsType(source, R.id.iv_article_avator, "field 'mIvArticleAvator'", ImageView.class);
        target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mIvFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'mIvFavorite'", ImageView.class);
        target.mTvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'mTvFavorite'", TextView.class);
        target.mTvArticlesTitle = Utils.findRequiredViewAsType(source, R.id.tv_articles_title, "field 'mTvArticlesTitle'", TextView.class);
        target.mIvFavoriteZan = Utils.findRequiredViewAsType(source, R.id.iv_favorite_zan, "field 'mIvFavoriteZan'", ImageView.class);
        target.mTvZanNumber = Utils.findRequiredViewAsType(source, R.id.tv_zan_number, "field 'mTvZanNumber'", TextView.class);
        target.mTvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'mTvWatch'", TextView.class);
        target.mLlWriteAnswer = Utils.findRequiredViewAsType(source, R.id.ll_write_answer, "field 'mLlWriteAnswer'", LinearLayout.class);
        target.mEtAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'mEtAnswer'", EditText.class);
        target.mTvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'mTvRelease'", TextView.class);
        target.mLlAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'mLlAnswer'", LinearLayout.class);
        target.mTvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'mTvMessageNumber'", TextView.class);
        target.mTvWriteMessage = Utils.findRequiredViewAsType(source, R.id.tv_write_message, "field 'mTvWriteMessage'", TextView.class);
        target.mRvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'mRvAnswer'", RecyclerView.class);
        // The pull-to-refresh container comes from the SmartRefreshLayout library. It is bound
        // like the standard widgets and must be that exact type or a subclass.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
        target.mIvTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'mIvTwo'", ImageView.class);
        target.mIvThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'mIvThree'", ImageView.class);
        target.mLlPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'mLlPicture'", LinearLayout.class);
        target.mLlWrite = Utils.findRequiredViewAsType(source, R.id.ll_write, "field 'mLlWrite'", LinearLayout.class);
        target.mIvSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'mIvSave'", ImageView.class);
        target.mLlCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
        target.mLlZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'mLlZan'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before the fields are cleared. A
        // second call then finds null and throws instead of silently running again.
        ParentalInteractionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to its views. After this, any
        // activity code that touches these fields sees null, so it must not run past unbind().
        target.mView = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvMessage = null;
        target.mTvSave = null;
        target.mIvArticleAvator = null;
        target.mTvTeacherName = null;
        target.mTvTime = null;
        target.mIvFavorite = null;
        target.mTvFavorite = null;
        target.mTvArticlesTitle = null;
        target.mIvFavoriteZan = null;
        target.mTvZanNumber = null;
        target.mTvWatch = null;
        target.mLlWriteAnswer = null;
        target.mEtAnswer = null;
        target.mTvRelease = null;
        target.mLlAnswer = null;
        target.mTvMessageNumber = null;
        target.mTvWriteMessage = null;
        target.mRvAnswer = null;
        target.mRefreshLayout = null;
        target.mTvContent = null;
        target.mIvOne = null;
        target.mIvTwo = null;
        target.mIvThree = null;
        target.mLlPicture = null;
        target.mLlWrite = null;
        target.mIvSave = null;
        target.mLlCollection = null;
        target.mLlZan = null;
    }
}
