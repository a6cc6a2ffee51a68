/*
 * Binds expert rows with a circular avatar from the avatar URL plus a fixed suffix, nickname,
 * title, follower count and up to three tags from a comma-separated type string. The first tag
 * label's visibility is never changed here; only the second and third are shown or hidden by tag
 * count.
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
import com.quavavo.edu.entity.Expert;

import java.util.List;

public class ExpertAdapter extends BaseQuickAdapter<Expert, BaseViewHolder> {

    public ExpertAdapter(int layoutResId, @Nullable List<Expert> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Expert item) {
        ImageView iv_artivle_avator = helper.getView(R.id.iv_avator);
        Glide.with(mContext).load(item.getAvatar() + "!80.80").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_artivle_avator);
        // Concatenating the count with an empty string hands setText text; a bare int would pick
        // the overload that reads it as a string resource id.
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_introduction, item.getTouxian())
                .setText(R.id.tv_followers, "" + item.getGuanhzu());
        // One tag hides labels two and three, two tags hide only label three, and three or more
        // fill all three and ignore the rest.
        String[] split = item.getLeixing().split(",");
        if (split.length == 1) {
            helper.setText(R.id.tv_label_one, split[0]);
            helper.setGone(R.id.tv_label_two, false);
            helper.setGone(R.id.tv_label_three, false);
        } else if (split.length == 2) {
            helper.setText(R.id.tv_label_one, split[0]);
            helper.setText(R.id.tv_label_two, split[1]).setGone(R.id.tv_label_two, true);
            helper.setGone(R.id.tv_label_three, false);
        } else {
            helper.setText(R.id.tv_label_one, split[0]);
            helper.setText(R.id.tv_label_two, split[1]).setGone(R.id.tv_label_two, true);
            helper.setText(R.id.tv_label_three, split[2]).setGone(R.id.tv_label_three, true);
        }
    }
}
