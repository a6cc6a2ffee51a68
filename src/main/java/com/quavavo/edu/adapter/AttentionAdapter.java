/*
 * Binds rows of followed users, each showing a round avatar, a nickname and a short introduction.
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
import com.quavavo.edu.entity.Attention;

import java.util.List;

public class AttentionAdapter extends BaseQuickAdapter<Attention, BaseViewHolder> {

    public AttentionAdapter(int layoutResId, @Nullable List<Attention> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Attention item) {
        ImageView iv_avator = helper.getView(R.id.iv_avator);
        // Appends "!80.80" to the avatar URL as-is, then applies a circle crop.
        Glide.with(mContext)
                .load(item.getAvatar() + "!80.80")
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_avator);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_introduction,item.getJieshao());
    }
}
