/*
 * Binds SearchHot entries by writing each one's history string into tv_history, the same view id
 * the history list uses.
 */
package com.quavavo.edu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.SearchHot;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<SearchHot, BaseViewHolder> {


    public SearchHotAdapter(int layoutResId, @Nullable List<SearchHot> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHot item) {
        // Nothing else is set, so each row shows only this text on its inflated layout.
        helper.setText(R.id.tv_history, item.getHistory());
    }
}
