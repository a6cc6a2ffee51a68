/*
 * Fills each row with one Baby record: a circular photo, the name, and a sex icon plus a date line
 * chosen by the getBabyzt status string. The modify and delete areas forward taps to the
 * item-child click listener.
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
import com.quavavo.edu.entity.Baby;

import java.util.List;

public class MyBabyAdapter extends BaseQuickAdapter<Baby, BaseViewHolder> {
    public MyBabyAdapter(int layoutResId, @Nullable List<Baby> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Baby item) {
        ImageView ivAvator = helper.getView(R.id.iv_avator);
        Glide.with(mContext).load(item.getPicture() + "!80.80").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
        helper.setText(R.id.tv_baby_name, item.getName());
        // Every 'T' becomes a space and only the first 10 characters are shown. When one of the
        // three statuses matches, getAge must return at least 10 characters.
        String time = item.getAge().replace("T", " ");
        // "怀孕中" (pregnant) hides the sex icon and labels the date as the due date. "小公主" and "小王子"
        // show the girl or boy icon and label the date as the birthday. Any other value leaves
        // iv_sex and tv_old as they were.
        if ("怀孕中".equals(item.getBabyzt())) {
            helper.setGone(R.id.iv_sex, false);
            helper.setText(R.id.tv_old, "预产期：" + time.substring(0, 10));

        } else if ("小公主".equals(item.getBabyzt())) {
            helper.setGone(R.id.iv_sex, true);
            helper.setImageResource(R.id.iv_sex, R.mipmap.baby_nv);
            helper.setText(R.id.tv_old, "宝宝生日：" + time.substring(0, 10));
        } else if ("小王子".equals(item.getBabyzt())) {
            helper.setGone(R.id.iv_sex, true);
            helper.setImageResource(R.id.iv_sex, R.mipmap.baby_nan);
            helper.setText(R.id.tv_old, "宝宝生日：" + time.substring(0, 10));
        }
        helper.addOnClickListener(R.id.ll_modify)
                .addOnClickListener(R.id.ll_delete);
    }
}
