/*
 * Binds withdrawal rows: a timestamp cut to 19 characters, the getJiage amount formatted to two
 * decimals with a "¥" prefix, and a state label chosen from the numeric status.
 */
package com.quavavo.edu.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.WithdrawRecord;

import java.util.List;

public class WithdrawAdapter extends BaseQuickAdapter<WithdrawRecord, BaseViewHolder> {
    public WithdrawAdapter(int layoutResId, @Nullable List<WithdrawRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecord item) {
        String time=item.getDatetime().replace("T"," ").substring(0,19);
        helper.setText(R.id.tv_time,time)
                .setText(R.id.tv_money,"¥"+String.format("%.2f",item.getJiage()));
        // Status values 0 to 3 each map to one label. Any other value sets no text, so tv_state
        // keeps what it showed before, either the layout's text or a previous row's label on a
        // recycled view.
        if (item.getZhuangtai()==0){
            helper.setText(R.id.tv_state,"提现失败");
        }else if(item.getZhuangtai()==1){
            helper.setText(R.id.tv_state,"提现中");
        }else if(item.getZhuangtai()==2){
            helper.setText(R.id.tv_state,"已完成");
        }else if(item.getZhuangtai()==3){
            helper.setText(R.id.tv_state,"提现驳回");
        }
    }
}
