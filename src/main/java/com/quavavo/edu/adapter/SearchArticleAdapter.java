/*
 * Binds article search results. The author avatar is circle-cropped through Glide, and the title,
 * author nickname, like count and message count are set as text.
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

public class SearchArticleAdapter extends BaseQuickAdapter<Search, BaseViewHolder> {


    public SearchArticleAdapter(int layoutResId, @Nullable List<Search> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Search item) {
        ImageView iv_picture = helper.getView(R.id.iv_picture);
        ImageView iv_artivle_avator = helper.getView(R.id.iv_artivle_avator);
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_artivle_avator);
        // The "" prefix makes each count a String, so the CharSequence overload of setText runs. A
        // bare int would go to BaseViewHolder's setText(int, int), which takes it as a string
        // resource id.
        helper.setText(R.id.tv_title, item.getSousuo())
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_zan_number, "" + item.getDianzan())
                .setText(R.id.tv_message_number, "" + item.getMessage());

    }
}
