/*
 * Binds homepage answer rows: a circular avatar, the first of the semicolon-separated message
 * pictures, nickname, a trimmed timestamp, the exchange text and the meeting message. Taps on the
 * content area go to the child-click listener.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.ZhuyeHuida;

import java.util.List;

public class HomepageAnswerAdapter extends BaseQuickAdapter<ZhuyeHuida, BaseViewHolder> {


    public HomepageAnswerAdapter(int layoutResId, @Nullable List<ZhuyeHuida> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ZhuyeHuida item) {
        ImageView iv_artivle_avator = helper.getView(R.id.iv_avator);
        ImageView iv_artivle_pivture = helper.getView(R.id.iv_pivture);
        // Only split[0] is used. A value of "" or one starting with ";" gives an empty first part,
        // which hides the picture view, although Glide is still asked to load it.
        String[] split = item.getMessage_picture().split(";");
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_artivle_avator);
        Glide.with(mContext).load(split[0]).into(iv_artivle_pivture);
        helper.setGone(R.id.iv_pivture, !split[0].isEmpty());
        // The datetime needs at least 19 characters: "T" becomes a space and everything after the
        // seconds is cut.
        helper.setText(R.id.tv_nick_name, item.getNickname())
                .setText(R.id.tv_time, item.getDatetime().replace("T", " ").substring(0, 19))
                .setText(R.id.tv_content, item.getExchangebt())
                .setText(R.id.tv_message, item.getMeeting_message());
        helper.addOnClickListener(R.id.ll_content);

    }
}
