/*
 * Binds system notification rows: the picture loaded unchanged through Glide, the getGonggao text
 * in both the name and content views, and the timestamp.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.SystemNotification;

import java.util.List;

public class SystemNotificationAdapter extends BaseQuickAdapter<SystemNotification, BaseViewHolder> {


    public SystemNotificationAdapter(int layoutResId, @Nullable List<SystemNotification> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemNotification item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        Glide.with(mContext).load(item.getPicture()).into(iv_pic);
        String time = item.getDatetime();
        // Only the T is swapped for a space. There is no truncation here, so fractional seconds or
        // zone text stay visible.
        time = time.replace("T", " ");
        helper.setText(R.id.tv_name, item.getGonggao())
                .setText(R.id.tv_content, item.getGonggao())
                .setText(R.id.tv_time, time);
    }
}
