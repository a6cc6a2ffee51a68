/*
 * Binds collected-article cards with a picture, a round author avatar, title, author name, like
 * count and comment count, with no click handling.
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
import com.quavavo.edu.entity.WritScTwo;

import java.util.List;

public class CollectionArticleAdapter extends BaseQuickAdapter<WritScTwo, BaseViewHolder> {
    public CollectionArticleAdapter(int layoutResId, @Nullable List<WritScTwo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WritScTwo item) {
        ImageView iv_picture = helper.getView(R.id.iv_picture);
        // Appends "!150.95" to the picture URL as-is before loading.
        Glide.with(mContext)
                .load(item.getWrit_picture() + "!150.95")
                .into(iv_picture);

        ImageView iv_artivle_avator = helper.getView(R.id.iv_artivle_avator);
        // The avatar URL is used unchanged and circle-cropped.
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_artivle_avator);

        // Counts are turned into text by concatenating with an empty string, so they display as
        // plain integers.
        helper.setText(R.id.tv_title, item.getBiaoti())
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_zan_number, item.getDianzan() + "")
                .setText(R.id.tv_message_number, item.getMessage() + "");

    }
}
