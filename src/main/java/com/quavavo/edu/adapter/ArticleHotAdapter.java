/*
 * Binds popular-article rows with a picture, a round avatar, title, author, like count and comment
 * count. The like icon is clickable, and its selected state mirrors the item's like status. A
 * fixed suffix is appended to each image URL before loading.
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
import com.quavavo.edu.entity.Article;

import java.util.List;

public class ArticleHotAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    public ArticleHotAdapter(int layoutResId, @Nullable List<Article> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        // Routes taps on the like icon to the adapter's child-click listener so the screen can
        // toggle the like.
        helper.addOnClickListener(R.id.iv_dianzan);

        ImageView iv_picture = helper.getView(R.id.iv_picture);
        ImageView iv_dianzan = helper.getView(R.id.iv_dianzan);
        // The "!200.125" suffix is appended verbatim to the picture URL, so the server receives
        // the modified address.
        Glide.with(mContext)
                .load(item.getWrit_picture() + "!200.125")
                .into(iv_picture);

        ImageView iv_artivle_avator = helper.getView(R.id.iv_artivle_avator);
        // The avatar URL likewise gets the "!40.40" suffix before it is circle-cropped.
        Glide.with(mContext)
                .load(item.getAvatar() + "!40.40")
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_artivle_avator);

        helper.setText(R.id.tv_title, item.getBiaoti())
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_zan_number, item.getDianzan() + "")
                .setText(R.id.tv_message_number, item.getMessage() + "");
        // Only a status of 1 highlights the icon, and every other value clears it, so recycled
        // rows never keep an old highlight.
        if (item.getDianzan_zhaungtai() == 1) {
            iv_dianzan.setSelected(true);
        } else {
            iv_dianzan.setSelected(false);
        }
    }
}
