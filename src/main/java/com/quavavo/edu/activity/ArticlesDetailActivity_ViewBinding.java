/*
 * Binds the views of ArticlesDetailActivity's layout to the activity's fields, and later clears
 * them. The two-argument constructor looks up each id under a root view and assigns the result.
 * The one-argument form uses the activity window's decor view as that root. unbind releases the
 * activity and nulls the same fields, so the constructor must run before those fields are read,
 * and unbind works once per instance.
 */
package com.quavavo.edu.activity;

import android.view.View;
import android.webkit.WebView;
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

public class ArticlesDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set. It is non-null from construction until unbind, which then
   * uses null to mark the binding as already cleared.
   */
  private ArticlesDetailActivity target;

  @UiThread
  public ArticlesDetailActivity_ViewBinding(ArticlesDetailActivity target) {
    // Searching from the decor view covers the whole window, so every id in the activity's content
    // can be found. The window must already hold that content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticlesDetailActivity_ViewBinding(ArticlesDetailActivity target, View source) {
    this.target = target;

    // Bound as a plain View with no cast. A required lookup fails with an exception that names the
    // quoted field when the id is absent from source.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // Each typed lookup finds the view and casts it to the given class. The quoted field text
    // appears only in the error raised when the view is missing or has the wrong type.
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
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mIvFavoriteZan = Utils.findRequiredViewAsType(source, R.id.iv_favorite_zan, "field 'mIvFavoriteZan'", ImageView.class);
    target.mTvZanNumber = Utils.findRequiredViewAsType(source, R.id.tv_zan_number, "field 'mTvZanNumber'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'mTvLikeNumber'", TextView.class);
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mTvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'mTvMessageNumber'", TextView.class);
    target.mTvWriteMessage = Utils.findRequiredViewAsType(source, R.id.tv_write_message, "field 'mTvWriteMessage'", TextView.class);
    // Both lists and the refresh container are only located here. Their adapters and listeners are
    // set up by the activity itself.
    target.mRvArticleMessage = Utils.findRequiredViewAsType(source, R.id.rv_article_message, "field 'mRvArticleMessage'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvLikeArticles = Utils.findRequiredViewAsType(source, R.id.rv_like_articles, "field 'mRvLikeArticles'", RecyclerView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'mIvSave'", ImageView.class);
    target.mLlFavorite = Utils.findRequiredViewAsType(source, R.id.ll_favorite, "field 'mLlFavorite'", LinearLayout.class);
    target.mLlZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'mLlZan'", LinearLayout.class);
    target.mEtAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'mEtAnswer'", EditText.class);
    target.mTvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    target.mLlAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'mLlAnswer'", LinearLayout.class);
    target.mLlLeaveMessage = Utils.findRequiredViewAsType(source, R.id.ll_leave_message, "field 'mLlLeaveMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is copied to a local before the field is cleared, so the activity's view fields
    // can still be nulled after this instance lets go of it.
    ArticlesDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even if the activity object lives
    // on. Any later read of these fields returns null.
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
    target.mWebview = null;
    target.mIvFavoriteZan = null;
    target.mTvZanNumber = null;
    target.mTvNumber = null;
    target.mIvLike = null;
    target.mTvLikeNumber = null;
    target.mLlLike = null;
    target.mTvMessageNumber = null;
    target.mTvWriteMessage = null;
    target.mRvArticleMessage = null;
    target.mRefreshLayout = null;
    target.mRvLikeArticles = null;
    target.mIvSave = null;
    target.mLlFavorite = null;
    target.mLlZan = null;
    target.mEtAnswer = null;
    target.mTvRelease = null;
    target.mLlAnswer = null;
    target.mLlLeaveMessage = null;
  }
}
