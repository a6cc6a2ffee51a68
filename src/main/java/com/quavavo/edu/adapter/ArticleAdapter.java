/*
 * Binds article cards, each showing the article picture, the author's circle-cropped avatar, the
 * title and the author's nickname. No click listeners are registered here.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.Article;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<Article,BaseViewHolder> {

    public ArticleAdapter(int layoutResId, @Nullable List<Article> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        ImageView iv_picture =helper.getView(R.id.iv_picture);
        // The article picture is loaded from its URL unchanged, with no transformation applied.
        Glide.with(mContext)
                .load(item.getWrit_picture())
                .into(iv_picture);

        ImageView iv_artivle_avator =helper.getView(R.id.iv_artivle_avator);
        // CircleCrop turns the avatar into a round image before it is placed in the view.
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_artivle_avator);

        helper.setText(R.id.tv_title,item.getBiaoti())
                .setText(R.id.tv_name,item.getNickname());
    }
}
