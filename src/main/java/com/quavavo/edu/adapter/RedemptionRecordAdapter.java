/*
 * Binds redemption-record rows: the picture loaded unchanged, the item name, the price shown as a
 * negative points amount, and a trimmed timestamp.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.RedemptionRecord;

import java.util.List;

public class RedemptionRecordAdapter extends BaseQuickAdapter<RedemptionRecord, BaseViewHolder> {



    public RedemptionRecordAdapter(int layoutResId, @Nullable List<RedemptionRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedemptionRecord item) {
        ImageView iv_picture = helper.getView(R.id.iv_picture);
        Glide.with(mContext).load(item.getPicture()).into(iv_picture);
        // After the T is replaced by a space, only the first 19 characters are kept, which for an
        // ISO-style timestamp ends at the seconds. A shorter string makes substring throw.
        String time = item.getDatetime().replace("T"," ").substring(0,19);
        // %.0f rounds half up, so a price of 99.5 is shown as "-100积分".
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_score,"-"+String.format("%.0f",item.getPrice())+"积分")
                .setText(R.id.tv_time,time);
    }
}
