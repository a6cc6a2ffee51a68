package com.quavavo.edu.util.imageutil;

import android.content.Context;

import java.io.File;

/**
 * Makes a smaller JPEG copy of a picture before it is uploaded. The copies go to the app's cache
 * directory.
 */
public class CompressHelper {

    private final File destinationDir;
    private final int quality = 80;

    private CompressHelper(Context context) {
        destinationDir = new File(context.getCacheDir(), "compress");
    }

    public static CompressHelper getDefault(Context context) {
        return new CompressHelper(context);
    }

    /** Returns the compressed copy, or file itself when it is no readable image. */
    public File compressToFile(File file) {
        String dest = new File(destinationDir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg").getAbsolutePath();
        return new File(ImageCompress.compressImage(file.getAbsolutePath(), dest, quality));
    }
}
