/*
 * Binds the same article row data as ArticleHotAdapter: picture, round avatar, title, author, like
 * and comment counts, and a clickable like icon. The only difference is the picture URL suffix
 * "!150.95" instead of "!200.125".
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

public class ArticleHotAdapter2 extends BaseQuickAdapter<Article, BaseViewHolder> {

    public ArticleHotAdapter2(int layoutResId, @Nullable List<Article> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        // Registers the like icon so that taps reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_dianzan);

        ImageView iv_picture = helper.getView(R.id.iv_picture);
        ImageView iv_dianzan = helper.getView(R.id.iv_dianzan);
        // Appends "!150.95" to the picture URL as-is before loading it.
        Glide.with(mContext)
                .load(item.getWrit_picture() + "!150.95")
                .into(iv_picture);

        ImageView iv_artivle_avator = helper.getView(R.id.iv_artivle_avator);
        // The avatar URL gets "!40.40" appended and is then cropped to a circle.
        Glide.with(mContext)
                .load(item.getAvatar() + "!40.40")
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_artivle_avator);

        helper.setText(R.id.tv_title, item.getBiaoti())
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_zan_number, item.getDianzan() + "")
                .setText(R.id.tv_message_number, item.getMessage() + "");
        // A status of 1 selects the icon and any other value deselects it, which resets recycled
        // views.
        if (item.getDianzan_zhaungtai() == 1) {
            iv_dianzan.setSelected(true);
        } else {
            iv_dianzan.setSelected(false);
        }
    }
}
