/*
 * Binds withdrawal-record rows that each host a nested RecyclerView. On every bind it registers
 * child clicks on ll_time and rv_record, hides the nested list, and gives it a fresh
 * WithdrawRecordAdapter2 over a one-element list holding an empty WithdrawRecord.
 */
package com.quavavo.edu.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.WithdrawRecord;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecord, BaseViewHolder> {


    /**
     * These three fields are overwritten on each bind, so they refer to whichever row was bound
     * last, not to any given position.
     */
    private List<WithdrawRecord> list = new ArrayList<>();
    private RecyclerView rv_record;
    private LinearLayout ll_time;

    public WithdrawRecordAdapter(int layoutResId, @Nullable List<WithdrawRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecord item) {
        helper.addOnClickListener(R.id.ll_time);
        helper.addOnClickListener(R.id.rv_record);
        ll_time = helper.getView(R.id.ll_time);
        rv_record = helper.getView(R.id.rv_record);
        list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            list.add(new WithdrawRecord());
        }
        // The nested list is hidden on each bind, so a recycled row starts collapsed whatever
        // state it had before.
        rv_record.setVisibility(View.GONE);
        WithdrawRecordAdapter2 withdrawRecordAdapter2 = new WithdrawRecordAdapter2(R.layout.item_record, list);
        rv_record.setLayoutManager(new LinearLayoutManager(mContext));
        rv_record.setAdapter(withdrawRecordAdapter2);


    }
}
