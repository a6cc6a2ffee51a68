/*
 * Holds RecommendedCourse items, but convert is empty. Every row displays the inflated layout
 * unchanged, and nothing from the bound item reaches the views or any click listener.
 */
package com.quavavo.edu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.entity.RecommendedCourse;

import java.util.List;

public class MyCoursesAdapter extends BaseQuickAdapter<RecommendedCourse,BaseViewHolder> {
    public MyCoursesAdapter(int layoutResId, @Nullable List<RecommendedCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendedCourse item) {


    }

}
