/*
 * Shows a plain list of strings, writing each item into the tv_label text view of the layout
 * passed to the constructor. No images or click targets are set up per row.
 */
package com.quavavo.edu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LabelAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label, item);
    }

}
