/*
 * Fills each list row with one ExchangeScTwo entry: BaseQuickAdapter inflates the given layout and
 * calls convert for each bound position, which loads a picture and an avatar with Glide and then
 * writes the title, name, time and message count.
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
import com.quavavo.edu.entity.ExchangeScTwo;

import java.util.List;

public class HomepageInteractiveAdapter extends BaseQuickAdapter<ExchangeScTwo, BaseViewHolder> {
    public HomepageInteractiveAdapter(int layoutResId, @Nullable List<ExchangeScTwo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ExchangeScTwo item) {

        ImageView ivPicture = helper.getView(R.id.iv_picture);
        ImageView ivAvator = helper.getView(R.id.iv_avator);
        Glide.with(mContext).load(item.getMessage_picture()).into(ivPicture);
        // Unlike the main picture, the avatar is passed through CircleCrop, so it is drawn as a
        // circle.
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
        // Every 'T' in the datetime becomes a space and only the first 19 characters are kept, so
        // getDatetime must return at least 19 characters or substring throws.
        helper.setText(R.id.tv_title, item.getExchangebt())
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time,item.getDatetime().replace("T", " ").substring(0, 19))
                .setText(R.id.tv_message_number,""+item.getMessage())
        ;
    }
}
