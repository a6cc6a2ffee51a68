/*
 * Binds TongzhiPl comment-notification rows. The avatar gets the "!80.80" suffix and a circle
 * crop, and the writing picture gets "!150.95". The row also shows a 19-character timestamp plus
 * name, content and message text.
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
import com.quavavo.edu.entity.TongzhiPl;

import java.util.List;

public class TongzhiPlAdapter extends BaseQuickAdapter<TongzhiPl, BaseViewHolder> {

    public TongzhiPlAdapter(int layoutResId, @Nullable List<TongzhiPl> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TongzhiPl item) {
        ImageView iv_avator = helper.getView(R.id.iv_avator);
        ImageView iv_pivture = helper.getView(R.id.iv_pivture);
        Glide.with(mContext).load(item.getAvatar() + "!80.80").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avator);
        Glide.with(mContext).load(item.getWrit_picture() + "!150.95").into(iv_pivture);
        // Keeps the first 19 characters once T becomes a space. A datetime shorter than that makes
        // substring throw.
        String time = item.getDatetime().replace("T"," ").substring(0,19);
        helper.setText(R.id.tv_nick_name, item.getTzname())
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_content, item.getNeirong())
                .setText(R.id.tv_message, item.getMessage());
        // Taps on ll_content reach the adapter's OnItemChildClickListener along with the row
        // position, so the screen can tell which notification was opened.
        helper.addOnClickListener(R.id.ll_content);
    }
}
