/*
 * Binds expert search results: a circle-cropped avatar, the nickname, and a score derived from
 * getDianzan that appears both as text and as a StarBar value.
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
import com.quavavo.edu.weight.StarBar;

import java.util.List;

public class SearchExpertAdapter extends BaseQuickAdapter<Search, BaseViewHolder> {


    public SearchExpertAdapter(int layoutResId, @Nullable List<Search> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Search item) {
        ImageView iv_avator = helper.getView(R.id.iv_avator);
        Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_avator);
        // The score text is the value followed by ".0".
        helper.setText(R.id.tv_nick_name, item.getNickname()).setText(R.id.tv_score, item.getDianzan() + ".0");
        // The star mark is half the value, so 7 gives 3.5. It reaches setStarMark after a round
        // trip through the Double's string form.
        Double s = item.getDianzan() / 2.0;
        StarBar good_star = helper.getView(R.id.good_star);
        good_star.setStarMark(Float.parseFloat("" + s));


    }
}
