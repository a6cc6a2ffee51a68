/*
 * Centre-crops a loaded bitmap to the requested size and then rounds its corners, using a corner
 * radius fixed in pixels when the transformation is built. equals, hashCode and updateDiskCacheKey
 * all depend only on ID and radius, so two instances with the same pixel radius share Glide's
 * memory and disk cache entries.
 */
package com.quavavo.edu.weight;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation: centre-crop to the target size, then round the corners by the given
 * number of dp.
 */
public class GlideRoundCropTransform extends BitmapTransformation {

    private static final String ID = "com.quavavo.edu.weight.GlideRoundCropTransform";

    private final int radius;

    public GlideRoundCropTransform(Context context, int radiusDp) {
        // Converts dp to pixels, rounded to the nearest pixel: 8 dp at density 2.75 gives
        // Math.round(22.0) = 22 px. Two radiusDp values that round to the same pixel count are
        // equal transformations.
        radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so the radius is applied to a bitmap that already has the target
        // size.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundCropTransform && ((GlideRoundCropTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change whenever radius changes, or a disk-cached result for another radius
        // would be reused, for example ID followed by 22.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
