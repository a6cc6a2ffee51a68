/*
 * Binds TongzhiDz notification rows: a circle-cropped avatar, a picture URL with the "!150.95"
 * suffix, a 19-character timestamp and five text fields. It also registers ll_content for child
 * clicks.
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
import com.quavavo.edu.entity.TongzhiDz;

import java.util.List;

public class TongzhiDzAdapter extends BaseQuickAdapter<TongzhiDz, BaseViewHolder> {

    public TongzhiDzAdapter(int layoutResId, @Nullable List<TongzhiDz> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TongzhiDz item) {
        ImageView iv_avator = helper.getView(R.id.iv_avator);
        ImageView iv_pivture = helper.getView(R.id.iv_pivture);
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avator);
        Glide.with(mContext).load(item.getPicture() + "!150.95").into(iv_pivture);
        // The timestamp keeps its first 19 characters after the T is replaced by a space. A
        // shorter datetime makes substring throw.
        String time = item.getDatetime().replace("T", " ").substring(0, 19);
        helper.setText(R.id.tv_nick_name, item.getDzname())
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_content, item.getMessage())
                .setText(R.id.tv_message, item.getLx());
        // Child-click registration sends taps on ll_content to the adapter's
        // OnItemChildClickListener with the row position, separately from the whole-row item
        // click.
        helper.addOnClickListener(R.id.ll_content);
    }
}
