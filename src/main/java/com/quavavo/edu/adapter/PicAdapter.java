/*
 * Shows one image per string item by passing it to GlideUtil.loadImageViewLoding, with
 * R.mipmap.upload given for both of the last two resource arguments. Taps on the image go to the
 * item-child click listener.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.edu.R;
import com.quavavo.edu.util.GlideUtil;
import com.quavavo.edu.weight.LayoutParamsViewHolder;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<String, LayoutParamsViewHolder> {

    public PicAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(LayoutParamsViewHolder helper, String item) {
        GlideUtil.loadImageViewLoding(mContext, item, (ImageView) helper.getView(R.id.img), R.mipmap.upload, R.mipmap.upload);
        helper.addOnClickListener(R.id.img);
    }


}
