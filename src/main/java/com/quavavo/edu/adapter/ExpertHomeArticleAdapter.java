/*
 * Binds articles on an expert's home page: the picture URL with a fixed suffix appended, the
 * title, the like count from getDianzan and the message count from getMessage.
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

public class ExpertHomeArticleAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    public ExpertHomeArticleAdapter(int layoutResId, @Nullable List<Article> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Article item) {
        ImageView iv_picture = helper.getView(R.id.iv_picture);
        Glide.with(mContext).load(item.getWrit_picture() + "!150.150").into(iv_picture);
        // Both counts are appended to an empty string, so setText gets text rather than a number
        // that it would look up as a string resource.
        helper.setText(R.id.tv_title, item.getBiaoti())
                .setText(R.id.tv_zan_number, item.getDianzan() + "")
                .setText(R.id.tv_message_number, item.getMessage() + "");
    }
}
