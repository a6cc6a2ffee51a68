/*
 * Fills each comment row with one Messge entry: a circular avatar, the name, the comment text, the
 * time and the like count. The like icon's selected state follows getOnline, and taps on it go to
 * the item-child click listener.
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
import com.quavavo.edu.entity.Messge;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Messge, BaseViewHolder> {
    public MessageAdapter(int layoutResId, @Nullable List<Messge> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Messge item) {
        helper.addOnClickListener(R.id.iv_like);
        ImageView ivAvator = helper.getView(R.id.iv_comment_avator);
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);
        // The time needs at least 19 characters, because every 'T' is turned into a space and then
        // substring(0, 19) is taken. The like count becomes text by concatenation, so 0 shows as
        // "0".
        helper.setText(R.id.tv_comment_name, item.getNickname())
                .setText(R.id.tv_comment_content, item.getWrit_message())
                .setText(R.id.tv_time, item.getDatetime().replace("T", " ").substring(0, 19))
                .setText(R.id.tv_like_number, "" + item.getDianzan());
        // 点赞状态
        ImageView ivLike = helper.getView(R.id.iv_like);
        // Only the exact string "1" selects the icon. Null or any other value clears the
        // selection, which also resets a reused row.
        if ("1".equals(item.getOnline())) {
            ivLike.setSelected(true);
        } else {
            ivLike.setSelected(false);
        }
    }
}
