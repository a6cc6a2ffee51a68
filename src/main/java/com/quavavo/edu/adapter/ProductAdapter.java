/*
 * Fills each product row with the picture, loaded with "!150.150" appended to its URL, the name,
 * the price without decimals and the remaining stock. The exchange button forwards taps to the
 * item-child click listener.
 */
package com.quavavo.edu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavo.edu.R;
import com.quavavo.edu.entity.Product;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {


    public ProductAdapter(int layoutResId, @Nullable List<Product> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Product item) {
        helper.addOnClickListener(R.id.tv_exchange);
        ImageView ivProduct = helper.getView(R.id.iv_product);
        Glide.with(mContext).load(item.getPicture()+"!150.150").into(ivProduct);
        // Example: a price of 99.5 formats as "100", since %.0f rounds half up, and a shuliang of
        // 3 shows "剩余3件" (3 left).
        helper.setText(R.id.tv_product_name, item.getName())
                .setText(R.id.tv_product_money, String.format("%.0f",item.getPrice()))
                .setText(R.id.tv_remaining, "剩余"+item.getShuliang()+"件");
    }

}
