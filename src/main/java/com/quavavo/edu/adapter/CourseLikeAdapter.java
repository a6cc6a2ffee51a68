/*
 * Binds each CourseLike item to one row. The picture loads through Glide with a rounded-corner
 * transform, and three text views get the name, teacher and price.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.CourseLike;
import com.quavavo.edu.weight.GlideRoundCropTransform;

import java.util.List;

/**
 * "猜你喜欢" rows under the lesson player: picture, course name, teacher and price.
 */
public class CourseLikeAdapter extends BaseQuickAdapter<CourseLike, BaseViewHolder> {

    public CourseLikeAdapter(int layoutResId, @Nullable List<CourseLike> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseLike item) {
        ImageView iv_course_picture = helper.getView(R.id.iv_course_picture);
        // A new GlideRoundCropTransform, given the context and 5, is made on every bind.
        Glide.with(mContext).load(item.getPicture()).apply(RequestOptions.bitmapTransform(new GlideRoundCropTransform(mContext, 5))).into(iv_course_picture);
        // The price is rounded to two decimals after a "¥" sign; for example, 9.5 becomes "¥9.50".
        // String.format uses the default locale, so the decimal mark can differ.
        helper.setText(R.id.tv_course_name, item.getName())
                .setText(R.id.tv_teacher_name, item.getNickname())
                .setText(R.id.tv_course_money, "¥" + String.format("%.2f", item.getPrice()));
    }
}
