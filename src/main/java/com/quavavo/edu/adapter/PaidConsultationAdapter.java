/*
 * Fills each paid consultation row from an OrderPay: a circular avatar loaded with "!80.80"
 * appended, the expert name, the start time, the price and the duration.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.OrderPay;

import java.util.List;

public class PaidConsultationAdapter extends BaseQuickAdapter<OrderPay, BaseViewHolder> {
    public PaidConsultationAdapter(int layoutResId, @Nullable List<OrderPay> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(final BaseViewHolder helper, OrderPay item) {
        ImageView ivAvator = helper.getView(R.id.iv_avator);
        Glide.with(mContext).load(item.getAvatar()+"!80.80").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
        // Example: a pay of 12.5 shows "¥12.50", and a zxdate of 29.6 shows "咨询时长：30分钟" because
        // %.0f rounds. String.format uses the default locale, so the decimal separator follows the
        // device. getDate_start must return at least 19 characters.
        helper.setText(R.id.tv_expert_name, item.getNickname())
                .setText(R.id.tv_time, "咨询时间："+ item.getDate_start().replace("T"," ").substring(0,19))
                .setText(R.id.tv_money, "¥" + String.format("%.2f",item.getPay()))
                .setText(R.id.tv_length_of_consultation, "咨询时长："+ String.format("%.0f",item.getZxdate())+"分钟")
        ;
    }


}
