/*
 * Fills consultant list rows with a circular avatar, name, one-decimal score with a matching star
 * bar, title, introduction and up to three tag labels. The type string fixed at construction picks
 * the advisory button's text. Clicks on that button go to the adapter's child-click listener
 * rather than being handled here.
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
import com.quavavo.edu.entity.Consultant;
import com.quavavo.edu.weight.StarBar;

import java.util.List;

public class ConsultantListAdapter extends BaseQuickAdapter<Consultant, BaseViewHolder> {

    /**
     * Compared only against "online"; any other value, null included, gets the second button text.
     */
    private String type;

    public ConsultantListAdapter(int layoutResId, @Nullable List<Consultant> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, Consultant item) {
        // Registering the child click here lets the hosting screen's OnItemChildClickListener
        // react to the advisory button.
        helper.addOnClickListener(R.id.tv_advisory);
        if ("online".equals(type)) {
            helper.setText(R.id.tv_advisory, "立即咨询");
        } else {
            helper.setText(R.id.tv_advisory, "留言咨询");
        }
        ImageView iv_artivle_avator = helper.getView(R.id.iv_avator);
        Glide.with(mContext).load(item.getAvatar() + "!80.80")
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_artivle_avator);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_score, String.format("%.1f", item.getPingfen()))
                .setText(R.id.tv_introduction, item.getTouxian())
                .setText(R.id.tv_content, item.getJieshao());
        // The halved score goes through a string before reaching the bar: a score of 8.6 gives
        // 4.3, and "4.3" parses to 4.3f.
        StarBar starBar = helper.getView(R.id.good_star);
        // the score is out of 10, the star bar shows it out of 5
        starBar.setStarMark(Float.parseFloat(item.getPingfen() / 2.0 + ""));
        // Tags come from a comma-separated string, and tags after the third are not shown.
        // String.split drops trailing empty parts, so "," yields length 0 and hides every label,
        // while "" yields one empty label that is still made visible.
        String[] split = item.getLeixing().split(",");
        // Every branch sets all three labels because rows are recycled, and an earlier item's
        // visibility would otherwise stay on the row.
        if (split.length == 0) {
            helper.setGone(R.id.tv_label_one, false);
            helper.setGone(R.id.tv_label_two, false);
            helper.setGone(R.id.tv_label_three, false);
        } else if (split.length == 1) {
            helper.setText(R.id.tv_label_one, split[0]).setGone(R.id.tv_label_one, true);
            helper.setGone(R.id.tv_label_two, false);
            helper.setGone(R.id.tv_label_three, false);
        } else if (split.length == 2) {
            helper.setText(R.id.tv_label_one, split[0]).setGone(R.id.tv_label_one, true);
            helper.setText(R.id.tv_label_two, split[1]).setGone(R.id.tv_label_two, true);
            helper.setGone(R.id.tv_label_three, false);
        } else {
            helper.setText(R.id.tv_label_one, split[0]).setGone(R.id.tv_label_one, true);
            helper.setText(R.id.tv_label_two, split[1]).setGone(R.id.tv_label_two, true);
            helper.setText(R.id.tv_label_three, split[2]).setGone(R.id.tv_label_three, true);
        }

    }
}
