/*
 * Binds recommended-course cards. Glide loads the cover and the teacher avatar, the name, teacher
 * and price go in as text, and a nested label list is built from a comma-separated menu string.
 * Each bind makes a new LabelAdapter and AutoLineFeedLayoutManager for the row's inner
 * RecyclerView, which replaces whatever a recycled row held.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.RecommendedCourse;
import com.quavavo.edu.weight.AutoLineFeedLayoutManager;
import com.quavavo.edu.weight.GlideRoundCropTransform;

import java.util.ArrayList;
import java.util.List;

public class RecommendedCourseAdapter extends BaseQuickAdapter<RecommendedCourse, BaseViewHolder> {


    public RecommendedCourseAdapter(int layoutResId, @Nullable List<RecommendedCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendedCourse item) {
        ImageView iv_course_picture = helper.getView(R.id.iv_course_picture);
        // The suffix is appended to the picture URL as is. Fit-center is applied first, then the
        // rounded-corner transform.
        Glide.with(mContext).load(item.getPicture() + "!345.215").apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new FitCenter(), new GlideRoundCropTransform(mContext, 5)))).into(iv_course_picture);
        // The price is formatted to two decimals in the default locale, so 9.5 becomes "¥9.50".
        helper.setText(R.id.tv_course_name, item.getName())
                .setText(R.id.tv_teacher_name, item.getNickname())
                .setText(R.id.tv_course_money, "¥" + String.format("%.2f", item.getPrice()));
        // split drops trailing empty strings, so "a,b," gives two labels while "" gives one empty
        // label. The menu must not be null.
        String[] s = item.getMenu().split(",");
        ImageView iv_course_avator = helper.getView(R.id.iv_course_avator);
        // The avatar URL gets the "!40.40" suffix as is and is circle-cropped.
        Glide.with(mContext).load(item.getAvatar() + "!40.40").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_course_avator);
        List<String> menu = new ArrayList<>();
        for (int i = 0; i < s.length; i++) {
            menu.add(s[i]);
        }
        RecyclerView recyclerView_type = helper.getView(R.id.rv_type);
        LabelAdapter labelAdapter = new LabelAdapter(R.layout.item_type_course, menu);
        recyclerView_type.setLayoutManager(new AutoLineFeedLayoutManager());
        recyclerView_type.setAdapter(labelAdapter);
    }
}
