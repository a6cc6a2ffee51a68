/*
 * Binds liked writings: a circle-cropped avatar, the writing picture loaded unchanged, and the
 * nickname, with getBiaoti filling both the name and content views.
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
import com.quavavo.edu.entity.WritLike;

import java.util.List;

public class WritLikeAdapter extends BaseQuickAdapter<WritLike, BaseViewHolder> {


    public WritLikeAdapter(int layoutResId, @Nullable List<WritLike> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WritLike item) {
        ImageView iv_picture = helper.getView(R.id.iv_picture);
        ImageView iv_avator = helper.getView(R.id.iv_avator);
        // Each Glide call targets its own ImageView, so starting a new load on a recycled row
        // replaces the request that view held before.
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avator);
        Glide.with(mContext).load(item.getWrit_picture()).into(iv_picture);
        helper.setText(R.id.tv_name, item.getBiaoti())
                .setText(R.id.tv_content, item.getBiaoti())
                .setText(R.id.tv_nickname, item.getNickname());
    }
}
