/*
 * Binds comment rows, each showing a round avatar, name, timestamp, text, like count and a like
 * icon. The icon is highlighted when the item's online value is "1" and is registered for
 * child-click handling.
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
import com.quavavo.edu.entity.Comment;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public CommentAdapter(int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        // Forwards taps on the like icon to the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_like);
        ImageView iv_avator = helper.getView(R.id.iv_avator);
        Glide.with(mContext)
                .load(item.getAvatar() + "!60.60")
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_avator);
        // Swapping 'T' for a space and keeping 19 characters gives yyyy-MM-dd HH:mm:ss.
        String time = item.getLocal_date().replace("T", " ").substring(0, 19);

        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_content, item.getMessage())
                .setText(R.id.tv_like_number, item.getDianzan() + "");

        ImageView iv_like = helper.getView(R.id.iv_like);
        // Both branches set the state, so a recycled row cannot keep a previous comment's
        // highlight.
        if ("1".equals(item.getOnline())) {
            iv_like.setSelected(true);
        } else {
            iv_like.setSelected(false);
        }
    }
}
