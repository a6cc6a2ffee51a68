/*
 * Shows catalog entries as a circle-cropped picture from getViewp plus the entry name. A lock
 * overlay is toggled from the entry's xz value.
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
import com.quavavo.edu.entity.Coursenew;

import java.util.List;

public class CourseCatalogAdapter extends BaseQuickAdapter<Coursenew, BaseViewHolder> {


    public CourseCatalogAdapter(int layoutResId, @Nullable List<Coursenew> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Coursenew item) {
        ImageView iv_artivle_avator = helper.getView(R.id.iv_picture);
        Glide.with(mContext).load(item.getViewp()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_artivle_avator);
        helper.setText(R.id.tv_content, item.getName());
        // An xz of 0 hides the lock with GONE, and any other value makes it VISIBLE. Both branches
        // set visibility because a recycled row keeps the previous item's state.
        if (item.getXz() == 0) {
            helper.setGone(R.id.ll_lock, false);
        } else {
            helper.setVisible(R.id.ll_lock, true);
        }
    }
}
