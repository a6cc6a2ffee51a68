/*
 * Binds article rows showing the uncropped article picture, the title from getBiaoti, the author
 * nickname, and the getMessage value in the like-count view.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.Article;

import java.util.List;

public class ExpertArticleAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    public ExpertArticleAdapter(int layoutResId, @Nullable List<Article> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Article item) {
        ImageView iv_artivle_avator = helper.getView(R.id.iv_artivle_avator);
        Glide.with(mContext).load(item.getWrit_picture()).into(iv_artivle_avator);
        // The count is concatenated with an empty string so setText receives text, not an int that
        // it would read as a resource id.
        helper.setText(R.id.tv_title, item.getBiaoti())
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_like_number, "" + item.getMessage());
    }
}
