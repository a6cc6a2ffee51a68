/*
 * Binds course search results. The text from getSousuo becomes the title, the nickname fills the
 * name field, and the avatar is loaded through Glide with a circle crop.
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
import com.quavavo.edu.entity.Search;

import java.util.List;

public class SearchCourseAdapter extends BaseQuickAdapter<Search, BaseViewHolder> {

    public SearchCourseAdapter(int layoutResId, @Nullable List<Search> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Search item) {
        ImageView iv_picture = helper.getView(R.id.iv_picture);
        helper.setText(R.id.tv_title, item.getSousuo()).setText(R.id.tv_name, item.getNickname());

        ImageView iv_avator = helper.getView(R.id.iv_avator);
        // The avatar URL is loaded as is, with no size suffix like the ones the course and
        // notification adapters append.
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avator);

    }
}
