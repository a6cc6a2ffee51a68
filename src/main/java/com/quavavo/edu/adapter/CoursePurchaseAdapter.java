/*
 * Binds purchase records as a circular avatar, course name, price with two decimals, buyer
 * nickname and a purchase time taken from getDate_end.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.CoursePurchase;

import java.util.List;

public class CoursePurchaseAdapter extends BaseQuickAdapter<CoursePurchase, BaseViewHolder> {


    public CoursePurchaseAdapter(int layoutResId, @Nullable List<CoursePurchase> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CoursePurchase item) {
        ImageView iv_artivle_avator = helper.getView(R.id.iv_avatar);
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_artivle_avator);
        // The price passes through Double.valueOf before formatting, so 12.5 shows as "12.50". The
        // end date must hold at least 19 characters: "T" is swapped for a space and only the first
        // 19 are kept, dropping anything after the seconds. A shorter string makes substring
        // throw.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_money, String.format("%.2f", Double.valueOf(item.getPrice())))
                .setText(R.id.tv_time, "购买时间：" + item.getDate_end().replace("T", " ").substring(0, 19))
                .setText(R.id.tv_nick_name, item.getNickname());
    }
}
