/*
 * Binds courses on an expert's home page: the picture URL with a fixed suffix, name, description,
 * a two-decimal price after a yuan sign, and up to two labels.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.RecommendedCourse;

import java.util.List;

public class ExpertHomeCourseAdapter extends BaseQuickAdapter<RecommendedCourse, BaseViewHolder> {

    public ExpertHomeCourseAdapter(int layoutResId, @Nullable List<RecommendedCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendedCourse item) {
        ImageView iv_picture = helper.getView(R.id.iv_class_picture);
        Glide.with(mContext).load(item.getPicture() + "!200.200").into(iv_picture);
        helper.setText(R.id.tv_class_name, item.getName())
                .setText(R.id.tv_content, item.getJieshao())
                .setText(R.id.tv_money, "¥" + String.format("%.2f", item.getPrice()));
        // This menu is split on commas, not semicolons, so "x,y" fills both labels and "x" hides
        // label two. Parts after the second are dropped, and label one is never hidden.
        String[] split = item.getMenu().split(",");
        if (split.length == 1) {
            helper.setText(R.id.tv_label_one, split[0]);
            helper.setGone(R.id.tv_label_two, false);
        } else {
            helper.setText(R.id.tv_label_one, split[0]);
            helper.setText(R.id.tv_label_two, split[1]);
            helper.setGone(R.id.tv_label_two, true);
        }
    }
}
