/*
 * Binds answer rows, each with a round avatar, message, timestamp, author name, like count and a
 * like icon. The like icon is highlighted when the item's online value is "1". Taps on the like
 * controls go to the adapter's child-click listener.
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
import com.quavavo.edu.entity.Answer;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<Answer, BaseViewHolder> {

    public AnswerAdapter(int layoutResId, @Nullable List<Answer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Answer item) {
        ImageView iv_avator = helper.getView(R.id.iv_avator);
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_avator);
        // Registering both the icon and its container lets the screen's child-click listener react
        // to a tap on either one.
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnClickListener(R.id.ll_like);
        // Trims the stamp to yyyy-MM-dd HH:mm:ss by swapping 'T' for a space and keeping the first
        // 19 characters.
        String time = item.getDatetime().replace("T", " ").substring(0, 19);
        helper.setText(R.id.tv_content, item.getMeeting_message())
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_like_number, item.getDianzan() + "");

        ImageView iv_like = helper.getView(R.id.iv_like);
        // Both branches set the state because row views are recycled, and a stale highlight would
        // otherwise carry over to another item.
        if ("1".equals(item.getOnline())) {
            iv_like.setSelected(true);
        }else {
            iv_like.setSelected(false);
        }

    }
}
