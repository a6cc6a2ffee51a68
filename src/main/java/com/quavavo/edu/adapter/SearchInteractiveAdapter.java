/*
 * Binds interactive search results. The avatar is loaded with a circle crop, and the nickname,
 * content, message count and like count are filled in as text.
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

public class SearchInteractiveAdapter extends BaseQuickAdapter<Search, BaseViewHolder> {


    public SearchInteractiveAdapter(int layoutResId, @Nullable List<Search> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Search item) {
        ImageView iv_picture_back1 = helper.getView(R.id.iv_avator);
        ImageView iv_one = helper.getView(R.id.iv_one);
        ImageView iv_two = helper.getView(R.id.iv_two);
        ImageView iv_three = helper.getView(R.id.iv_three);
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_picture_back1);
        // substring(0, 10) needs a datetime of at least 10 characters or it throws. For an
        // ISO-style string the result is the part before the time.
        String time = item.getDatetime().replace("T", " ").substring(0, 10);
        // The content comes from getSousuo. The counts are prefixed with "" so they reach setText
        // as Strings and not through BaseViewHolder's int overload, which expects a resource id.
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_content, item.getSousuo())
                .setText(R.id.tv_message_number, "" + item.getMessage())
                .setText(R.id.tv_zan_number, "" + item.getDianzan());
    }
}
