/*
 * Shows course type tags whose selected look comes from each item's select flag, and routes tag
 * clicks to the child-click listener. setSelect marks the entry at one position as selected,
 * clears the rest and redraws every row.
 */
package com.quavavo.edu.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.CourseType;

import java.util.List;

public class CourseTypeAdapter extends BaseQuickAdapter<CourseType, BaseViewHolder> {


    public CourseTypeAdapter(int layoutResId, @Nullable List<CourseType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseType item) {
        helper.setText(R.id.tv_type, item.getName());
        TextView tv_tag = helper.getView(R.id.tv_type);
        tv_tag.setSelected(item.getSelect());
        helper.addOnClickListener(R.id.tv_type);
    }

    /**
     * A position outside 0 to size-1 leaves nothing selected. The rows only change if the passed
     * list holds the same objects this adapter displays.
     */
    public void setSelect(List<CourseType> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }


}
