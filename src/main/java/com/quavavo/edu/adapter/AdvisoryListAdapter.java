/*
 * Lists past consultation orders: each row shows the customer's avatar, name, amount paid, start
 * time and a duration computed from the order's start and end timestamps. Both timestamps are
 * parsed in convert, and the row falls back to an empty duration when parsing fails.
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
import com.quavavo.edu.entity.SalesOrders;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdvisoryListAdapter extends BaseQuickAdapter<SalesOrders, BaseViewHolder> {

    /**
     * These fields are reused across rows and are cleared when a ParseException occurs.
     */
    private Date date1;
    private Date date2;

    public AdvisoryListAdapter(int layoutResId, @Nullable List<SalesOrders> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesOrders item) {
        ImageView iv_avator = helper.getView(R.id.iv_avator);
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_avator);


        Calendar curDate = Calendar.getInstance();
        Calendar orgDate = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Replacing 'T' and keeping the first 19 characters turns an ISO-style stamp such as
            // yyyy-MM-ddTHH:mm:ss.SSS into the yyyy-MM-dd HH:mm:ss form the formatter expects.
            date1 = sdf.parse(item.getDate_end().replace("T", " ").substring(0, 19));
            date2 = sdf.parse(item.getDate_start().replace("T", " ").substring(0, 19));
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = null;
            date2 = null;
        }
        // Stays empty when either date is missing, so the row shows only the duration label.
        String duration = "";
        if (date1 != null && date2 != null) {
            curDate.setTime(date1);
            orgDate.setTime(date2);
            // minutes between start and end
            long minute = (curDate.getTimeInMillis() - orgDate.getTimeInMillis()) / (60 * 1000);
            // Integer division truncates partial minutes: a start of 10:00:00 and an end of
            // 10:45:30 give 2,730,000 ms, which divides down to 45 and displays as 45分钟.
            duration = minute + "分钟";
        }


        // %.2f uses the default locale and always shows two decimals, so a pay of 12.5 displays as
        // 12.50.
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_money, String.format("%.2f", item.getPay()))
                .setText(R.id.tv_start_time, "开始时间：" + item.getDate_start().replace("T", " ").substring(0, 19))
                .setText(R.id.tv_time, "咨询时长：" + duration);
    }
}
