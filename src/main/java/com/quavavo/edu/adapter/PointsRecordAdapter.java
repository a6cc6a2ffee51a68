/*
 * Fills each redemption record row with the product picture, name, points spent, time and
 * quantity. It also sets an action button whose label and background follow the order status, and
 * button taps go to the item-child click listener.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.RedemptionRecord;

import java.util.List;

public class PointsRecordAdapter extends BaseQuickAdapter<RedemptionRecord, BaseViewHolder> {
    public PointsRecordAdapter(int layoutResId, @Nullable List<RedemptionRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, RedemptionRecord item) {
        ImageView ivPicture = helper.getView(R.id.iv_picture);
        helper.addOnClickListener(R.id.tv_sure);
        Glide.with(mContext).load(item.getPicture()+"!100.100").into(ivPicture);
        // Example: a price of 150.0 and a shuliang of 2 show "-150积分" and "x2". %.0f rounds any
        // fraction, and the time needs at least 19 characters.
        helper.setText(R.id.tv_content, item.getName())
                .setText(R.id.tv_score, "-"+String.format("%.0f",item.getPrice())+"积分")
                .setText(R.id.tv_time, item.getDatetime().replace("T", " ").substring(0, 19))
                .setText(R.id.tv_number,"x"+ item.getShuliang());
        TextView tvSure = helper.getView(R.id.tv_sure);
        // Status 1 shows "取消订单" (cancel order) and 3 shows "确认收货" (confirm receipt), both on
        // btn_shape. Status 2 shows "已取消" (cancelled) and 4 shows "已收货" (received), both on
        // gray_btn_shape. Other values leave tvSure's text and background unchanged.
        if (item.getZhuangtai()==1) {
            tvSure.setText("取消订单");
            tvSure.setBackgroundResource(R.drawable.btn_shape);
        }else if (item.getZhuangtai()==2) {
            tvSure.setText("已取消");
            tvSure.setBackgroundResource(R.drawable.gray_btn_shape);
        }else if (item.getZhuangtai()==3) {
            tvSure.setText("确认收货");
            tvSure.setBackgroundResource(R.drawable.btn_shape);
        }else if (item.getZhuangtai()==4) {
            tvSure.setText("已收货");
            tvSure.setBackgroundResource(R.drawable.gray_btn_shape);
        }
    }
}
