/*
 * Binds collected-article rows showing a picture, title, author, date, view count and like count.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.WritScTwo;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<WritScTwo, BaseViewHolder> {

    public CollectionAdapter(int layoutResId, @Nullable List<WritScTwo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WritScTwo item) {
        ImageView iv_artivle_avator = helper.getView(R.id.iv_artivle_avator);
        // The article picture, not the avatar, is loaded into the view named iv_artivle_avator,
        // with no crop.
        Glide.with(mContext)
                .load(item.getWrit_picture())
                .into(iv_artivle_avator);

        helper.setText(R.id.tv_title, item.getBiaoti())
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, item.getDatetime().replace("T", " ").substring(0, 10))
                .setText(R.id.tv_watch_number, item.getWrit_look() + "")
                .setText(R.id.tv_like_number, item.getDianzan() + "");

    }
}
