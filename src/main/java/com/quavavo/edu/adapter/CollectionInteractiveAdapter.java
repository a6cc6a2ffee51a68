/*
 * Binds collected discussion posts: a round avatar, the post date, title text, message, like and
 * collection counts, and up to three images. The images come from a ';'-separated picture string
 * and fill iv_one to iv_three in order. The collection icon is always drawn in its chosen state.
 */
package com.quavavo.edu.adapter;

import android.view.View;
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

public class CollectionInteractiveAdapter extends BaseQuickAdapter<ExchangeScTwo, BaseViewHolder> {

    public CollectionInteractiveAdapter(int layoutResId, @Nullable List<ExchangeScTwo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeScTwo item) {
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        ImageView iv_one = helper.getView(R.id.iv_one);
        ImageView iv_two = helper.getView(R.id.iv_two);
        ImageView iv_three = helper.getView(R.id.iv_three);

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_avatar);

        // Keeps only the yyyy-MM-dd part of the stamp, and the label then reads "<date> 发表了".
        String time = item.getDatetime().replace("T", " ").substring(0, 10);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, time + " 发表了")
                .setText(R.id.tv_content, item.getExchangebt())
                .setText(R.id.tv_message_number, item.getMessage() + "")
                .setText(R.id.tv_zan_number, item.getDianzan() + "")
                .setText(R.id.tv_collection_number, item.getSc() + "");
        String message_picture = item.getMessage_picture();
        // "a.jpg;b.jpg" splits into two URLs. Trailing empty parts are dropped, so "a.jpg;" gives
        // one.
        String[] split = message_picture.split(";");
        // An empty picture string hides the whole image row.
        if ("".equals(item.getMessage_picture())) {
            helper.setGone(R.id.ll_picture, false);
        } else {
            helper.setGone(R.id.ll_picture, true);
            // Resets both views to visible first, because a recycled row may have hidden them for
            // a previous item.
            iv_two.setVisibility(View.VISIBLE);
            iv_three.setVisibility(View.VISIBLE);
            if (split.length == 1) {
                Glide.with(mContext)
                        .load(split[0])
                        .into(iv_one);
                // INVISIBLE rather than GONE keeps the unused slots' space, so a single image
                // stays at the width of one column.
                iv_two.setVisibility(View.INVISIBLE);
                iv_three.setVisibility(View.INVISIBLE);
            } else if (split.length == 2) {
                Glide.with(mContext)
                        .load(split[0])
                        .into(iv_one);
                Glide.with(mContext)
                        .load(split[1])
                        .into(iv_two);
                iv_three.setVisibility(View.INVISIBLE);

            } else if (split.length == 3) {
                Glide.with(mContext)
                        .load(split[0])
                        .into(iv_one);
                Glide.with(mContext)
                        .load(split[1])
                        .into(iv_two);
                Glide.with(mContext)
                        .load(split[2])
                        .into(iv_three);
            } else {
                // More than three URLs hides the image row entirely instead of showing a subset.
                helper.setGone(R.id.ll_picture, false);
            }
        }
        // Every row in this collection list gets the chosen collection icon.
        helper.setImageResource(R.id.iv_sc,R.mipmap.shoucang_choose);
    }
}
