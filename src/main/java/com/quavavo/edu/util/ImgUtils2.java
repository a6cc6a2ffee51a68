/*
 * Saves a remote image to the device gallery. donwloadImg fetches the bitmap through Glide on an
 * IO thread. saveImageToGallery writes it as a JPEG, through MediaStore on Android 10 and later or
 * as a file under the public Pictures directory before that. The outcome is then reported with a
 * toast.
 */
package com.quavavo.edu.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImgUtils2 {

    /**
     * Downloads the image at url off the main thread and saves it to the gallery (Pictures/quavavo),
     * then tells the user whether that worked.
     */
    public static void donwloadImg(Context context, final String url) {
        // The application context is used so the background task holds no reference to an
        // Activity.
        final Context appContext = context.getApplicationContext();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Uri>() {
            @Override
            public Uri doInBackground() throws Throwable {
                // The blocking get() is only acceptable because this runs on ThreadUtils' IO pool;
                // a failed load throws and ends up in onFail.
                Bitmap bitmap = Glide.with(appContext).asBitmap().load(url).submit().get();
                return saveImageToGallery(appContext, bitmap);
            }

            @Override
            public void onSuccess(Uri result) {
                // A null Uri means the write was refused, and is reported the same way as a thrown
                // failure.
                ToastUtils.showShort(result != null ? "保存成功" : "保存失败");
            }

            @Override
            public void onFail(Throwable t) {
                ToastUtils.showShort("保存失败");
            }
        });
    }

    /** Writes bitmap as a JPEG into the gallery; returns its Uri, or null if it was not stored. */
    private static Uri saveImageToGallery(Context context, Bitmap bitmap) throws Exception {
        // The millisecond timestamp keeps names apart between saves, giving names of the form
        // quavavo_<millis>.jpg.
        String fileName = "quavavo_" + System.currentTimeMillis() + ".jpg";
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/quavavo");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    // The half-made entry is deleted so no empty picture stays behind in the
                    // gallery.
                    resolver.delete(uri, null, null);
                    return null;
                }
            }
            return uri;
        }
        // Before Android 10 the file is written directly into shared storage, which on those
        // versions needs the storage write permission.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "quavavo");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        }
        Uri uri = Uri.fromFile(file);
        // The scan broadcast lets gallery apps pick up the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return uri;
    }
}
