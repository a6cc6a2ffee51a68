/*
 * Binds collected articles: the uncropped article picture, the author avatar cropped to a circle,
 * the title, the author nickname and a readable timestamp. The two images load independently
 * through Glide.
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
import com.quavavo.edu.entity.WritScTwo;

import java.util.List;

public class HomepageCollectionAdapter extends BaseQuickAdapter<WritScTwo, BaseViewHolder> {


    public HomepageCollectionAdapter(int layoutResId, @Nullable List<WritScTwo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WritScTwo item) {
        ImageView iv_picture = helper.getView(R.id.iv_picture);
        ImageView iv_artivle_avator = helper.getView(R.id.iv_avator);
        Glide.with(mContext).load(item.getWrit_picture()).into(iv_picture);
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_artivle_avator);
        // The timestamp has its "T" replaced by a space and is cut to its first 19 characters,
        // date and time to the second. A shorter string makes substring throw, and the row fails
        // to bind.
        helper.setText(R.id.tv_title, item.getBiaoti())
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, item.getDatetime().replace("T", " ").substring(0, 19));
    }
}
