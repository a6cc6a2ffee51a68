/*
 * Adapter for RecommendedCourse rows whose convert binds nothing. Each row shows its layout
 * exactly as inflated, with no text, images or click listeners set from the item.
 */
package com.quavavo.edu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.entity.RecommendedCourse;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<RecommendedCourse,BaseViewHolder> {
    public MyCourseAdapter(int layoutResId, @Nullable List<RecommendedCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendedCourse item) {


    }

}
