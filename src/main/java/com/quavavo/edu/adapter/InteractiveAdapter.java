/*
 * Fills each row of a post feed with one Interactive item. convert writes a circular avatar, the
 * date, content and three counters, shows up to three images from a semicolon-separated list, and
 * picks the favourite and like icons from two status flags. All view state is set on every bind
 * because BaseQuickAdapter reuses view holders across items.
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
import com.quavavo.edu.entity.Interactive;

import java.util.List;

public class InteractiveAdapter extends BaseQuickAdapter<Interactive,BaseViewHolder> {
    public InteractiveAdapter(int layoutResId, @Nullable List<Interactive> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Interactive item) {
        // Taps on these areas go to the adapter's item-child click listener, not the item
        // click listener.
        helper.addOnClickListener(R.id.ll_dianzan)
                .addOnClickListener(R.id.ll_sc)
                .addOnClickListener(R.id.iv_avatar);

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageView ivOne = helper.getView(R.id.iv_one);
        ImageView ivTwo = helper.getView(R.id.iv_two);
        ImageView ivThree = helper.getView(R.id.iv_three);
        // The avatar URL gets "!80.80" appended and each post image below gets "!220.220" before
        // being passed to Glide.
        Glide.with(mContext).load(item.getAvatar()+"!80.80").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
        String time = item.getDatetime().replace("T", " ");
        // After every 'T' becomes a space the first 10 characters are kept, so getDatetime must
        // return at least 10 characters.
        String timeNew =time.substring(0,10);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time,timeNew+" 发表了")
                .setText(R.id.tv_content,item.getExchangebt())
                .setText(R.id.tv_message_number,""+item.getMessage())
                .setText(R.id.tv_zan_number,""+item.getDianzan())
                .setText(R.id.tv_collection_number,""+item.getSc())
        ;
        String Picture = item.getMessage_picture();
        // Example: "a.jpg;b.jpg" gives length 2 and takes the two-image branch. Four or more
        // parts, or ";" which splits into an empty array, reach the final else and hide the
        // picture row. An empty string is caught first because it splits into one empty element,
        // which would otherwise look like one image.
        String[] pictures = Picture.split(";");
        if ("".equals(item.getMessage_picture())) {
            //没有图片
            helper.setGone(R.id.ll_picture,false);
        } else {
            if (pictures.length == 1) {
                helper.setVisible(R.id.ll_picture,true);
                Glide.with(mContext).load(pictures[0]+"!220.220").into(ivOne);
                // All three visibilities are set in each branch. Otherwise a one-image row bound
                // to a holder last used for a three-image item would still show the old second and
                // third images.
                ivOne.setVisibility(View.VISIBLE);
                ivTwo.setVisibility(View.INVISIBLE);
                ivThree.setVisibility(View.INVISIBLE);
            } else if (pictures.length == 2) {
                // 显示2张图片
                helper.setVisible(R.id.ll_picture,true);
                Glide.with(mContext).load(pictures[0]+"!220.220").into(ivOne);
                Glide.with(mContext).load(pictures[1]+"!220.220").into(ivTwo);
                ivOne.setVisibility(View.VISIBLE);
                ivTwo.setVisibility(View.VISIBLE);
                ivThree.setVisibility(View.INVISIBLE);
            } else if (pictures.length == 3) {
                // 显示3张图片
                helper.setVisible(R.id.ll_picture,true);
                Glide.with(mContext).load(pictures[0]+"!220.220").into(ivOne);
                Glide.with(mContext).load(pictures[1]+"!220.220").into(ivTwo);
                Glide.with(mContext).load(pictures[2]+"!220.220").into(ivThree);
                ivOne.setVisibility(View.VISIBLE);
                ivTwo.setVisibility(View.VISIBLE);
                ivThree.setVisibility(View.VISIBLE);
            }else {
                helper.setGone(R.id.ll_picture,false);
            }
        }
        // 收藏图片的显示
        if (item.getSc_zhuangtai()==1) {
            helper.setImageResource(R.id.iv_sc,R.mipmap.shoucang_choose);
        }else {
            helper.setImageResource(R.id.iv_sc,R.mipmap.shoucang2);
        }
        // 点赞图片的显示
        if (item.getDianzan_zhaungtai() == 1) {
            helper.setImageResource(R.id.iv_dianzan,R.mipmap.dianzan_choose);
        }else {
            helper.setImageResource(R.id.iv_dianzan,R.mipmap.dianzan3);
        }
    }
}
