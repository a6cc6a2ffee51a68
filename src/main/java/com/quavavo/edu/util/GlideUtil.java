package com.quavavo.edu.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    /**
     * Loads url into imageView, showing placeholder while it loads and error when it cannot be
     * loaded (for instance the "add" tile of the picture grid, which is no image address).
     */
    public static void loadImageViewLoding(Context mContext, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error).centerCrop())
                .into(imageView);
    }
}
