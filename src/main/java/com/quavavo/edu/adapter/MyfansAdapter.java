/*
 * Fills each row with one Fans entry. Glide loads the avatar URL into iv_avator cropped to a
 * circle, and the nickname goes into tv_name.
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
import com.quavavo.edu.entity.Fans;

import java.util.List;

public class MyfansAdapter extends BaseQuickAdapter<Fans, BaseViewHolder> {
    public MyfansAdapter(int layoutResId, @Nullable List<Fans> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, Fans item) {
        ImageView ivAvator = helper.getView(R.id.iv_avator);
        // Unlike the adapters that append a suffix such as "!80.80", this one loads getAvatar
        // exactly as returned.
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
        helper.setText(R.id.tv_name, item.getNickname());
    }
}
