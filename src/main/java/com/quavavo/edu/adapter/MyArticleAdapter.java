/*
 * Binds each Article to a row. Glide loads the article picture into iv_picture with no transform,
 * and the title, like count and message count are written as text.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.Article;

import java.util.List;

public class MyArticleAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
    public MyArticleAdapter(int layoutResId, @Nullable List<Article> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Article item) {
        ImageView ivPicture = helper.getView(R.id.iv_picture);
        Glide.with(mContext).load(item.getWrit_picture()).into(ivPicture);
        // The counts are turned into text by concatenating with an empty string, so a count of 0
        // shows as "0" rather than being read as a resource id.
        helper.setText(R.id.tv_title, item.getBiaoti())
                .setText(R.id.tv_zan_number, ""+item.getDianzan())
                .setText(R.id.tv_message_number,""+item.getMessage());
    }
}
