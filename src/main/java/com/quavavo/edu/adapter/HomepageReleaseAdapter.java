/*
 * Fills each row with one ZhuyeFabu post. convert loads a circular avatar, writes the name, post
 * date, content and three counters, then shows only the first image of the semicolon-separated
 * picture list or hides the picture row. The favourite icon is set to the chosen drawable on every
 * bind, whatever the item holds.
 */
package com.quavavo.edu.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.ZhuyeFabu;

import java.util.List;

public class HomepageReleaseAdapter extends BaseQuickAdapter<ZhuyeFabu, BaseViewHolder> {
    public HomepageReleaseAdapter(int layoutResId, @Nullable List<ZhuyeFabu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ZhuyeFabu item) {

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageView ivOne = helper.getView(R.id.iv_one);
        ImageView ivTwo = helper.getView(R.id.iv_two);
        ImageView ivThree = helper.getView(R.id.iv_three);
        // The string "!80.80" is appended to the avatar URL before Glide loads it.
        Glide.with(mContext).load(item.getAvatar()+"!80.80").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
        String time = item.getDatetime().replace("T", " ");
        // After each 'T' is replaced, the first 10 characters are kept and shown followed by "发表了"
        // ("posted"), so the datetime needs at least 10 characters.
        String timeNew =time.substring(0,10);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time,timeNew+" 发表了")
                .setText(R.id.tv_content,item.getExchangebt())
                .setText(R.id.tv_message_number,""+item.getMessage())
                .setText(R.id.tv_zan_number,""+item.getDianzan())
                .setText(R.id.tv_collection_number,""+item.getSc())
        ;
        String Picture = item.getMessage_picture();
        // Example: an empty string splits into one empty element, so the emptiness check has to
        // test the original string rather than the length, while ";" splits into an empty array
        // and falls to the else branch that hides the row.
        String[] pictures = Picture.split(";");
        if ("".equals(item.getMessage_picture())) {
            //没有图片
            helper.setGone(R.id.ll_picture,false);
        } else {
            if (pictures.length >= 1) {
                helper.setVisible(R.id.ll_picture,true);
                Glide.with(mContext).load(pictures[0]+"!200.200").into(ivOne);
                // 最多显示1张图片
                ivTwo.setVisibility(View.INVISIBLE);
                ivThree.setVisibility(View.INVISIBLE);
            }else {
                helper.setGone(R.id.ll_picture,false);
            }
        }
        // 收藏图片的显示
        helper.setImageResource(R.id.iv_sc,R.mipmap.shoucang_choose);
    }
}
