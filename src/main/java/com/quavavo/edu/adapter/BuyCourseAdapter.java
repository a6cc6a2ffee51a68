/*
 * Binds purchased-course rows: the course picture, name, teacher, price, purchase time and round
 * teacher avatar, plus up to two tag labels taken from the comma-separated menu string.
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
import com.quavavo.edu.entity.BuyCourse;

import java.util.List;

public class BuyCourseAdapter extends BaseQuickAdapter<BuyCourse, BaseViewHolder> {

    public BuyCourseAdapter(int layoutResId, @Nullable List<BuyCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyCourse item) {
        ImageView iv_course_picture = helper.getView(R.id.iv_course_picture);
        Glide.with(mContext)
                .load(item.getPicture() + "!345.215")
                .into(iv_course_picture);

        helper.setText(R.id.tv_course_name, item.getName())
                .setText(R.id.tv_teacher_name, item.getNickname())
                .setText(R.id.tv_course_money, "¥" + String.format("%.2f", item.getPrice()))
                .setText(R.id.tv_time, "购买时间：" + item.getDatetime().replace("T", " ").substring(0, 19));

        ImageView iv_course_avator = helper.getView(R.id.iv_course_avator);
        Glide.with(mContext)
                .load(item.getAvatar() + "!40.40")
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_course_avator);
        String menu = item.getMenu();
        // "math,art,music" yields three parts, but only the first two are shown. A menu with no
        // comma, including an empty one, yields a single part.
        String[] split = menu.split(",");

        if (split.length == 1) {
            helper.setText(R.id.tv_label_one, split[0]);
            // setGone with false hides the second label, and the else branch shows it again so
            // recycled rows stay correct.
            helper.setGone(R.id.tv_label_two,false);
        } else {
            helper.setText(R.id.tv_label_one, split[0]);
            helper.setText(R.id.tv_label_two, split[1]);
            helper.setGone(R.id.tv_label_two, true);
        }

    }
}
