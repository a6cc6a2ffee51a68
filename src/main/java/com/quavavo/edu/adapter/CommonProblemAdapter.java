/*
 * Binds a list of Help entries to rows of the given layout, showing only each entry's subject text
 * from getZhuti in the tv_title view.
 */
package com.quavavo.edu.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.Help;

import java.util.List;

public class CommonProblemAdapter extends BaseQuickAdapter<Help, BaseViewHolder> {

    public CommonProblemAdapter(int layoutResId, @Nullable List<Help> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Help item) {
        helper.setText(R.id.tv_title, item.getZhuti());
    }
}
