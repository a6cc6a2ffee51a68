/*
 * Nested adapter for the withdrawal-record rows. Its convert binds nothing, so each row shows its
 * inflated layout as is.
 */
package com.quavavo.edu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.entity.WithdrawRecord;

import java.util.List;

public class WithdrawRecordAdapter2 extends BaseQuickAdapter<WithdrawRecord, BaseViewHolder> {


    public WithdrawRecordAdapter2(int layoutResId, @Nullable List<WithdrawRecord> data) {
        super(layoutResId, data);
    }

    /**
     * The item is never read.
     */
    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecord item) {

    }
}
