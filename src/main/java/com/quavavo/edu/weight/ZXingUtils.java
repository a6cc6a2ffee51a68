/*
 * Builds a QR code bitmap. ZXing encodes the content into a BitMatrix of the requested size, each
 * cell is copied into an ARGB pixel array, and an optional logo is scaled onto the centre. Returns
 * null for empty content, non-positive sizes or an encoding failure, so callers must check the
 * result.
 */
package com.quavavo.edu.weight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class ZXingUtils {

    /**
     * A width x height QR code of content, black on white; logo, when given, is drawn in the
     * middle at a fifth of the width. Returns null when content is empty or cannot be encoded.
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is ZXing's highest error correction, which helps the code stay readable with its
        // centre covered by the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Leaves a quiet zone of one module around the code, narrower than ZXing's default margin.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bitMatrix;
        try {
            bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        // One int per pixel, row by row: pixel (x, y) sits at y * width + x, so (3, 2) in a
        // 200-wide image is at 403.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            Canvas canvas = new Canvas(bitmap);
            // The scale makes the logo's width a fifth of the code's width: a 100 px logo on a 500
            // px code gives 500 / 5 / 100 = 1.0, and a 250 px logo gives 0.4. The height uses the
            // same factor, keeping the logo's aspect ratio.
            float scale = width / 5f / logo.getWidth();
            canvas.save();
            // Scaling about the bitmap centre, then drawing the logo centred at its own size,
            // keeps it centred after scaling.
            canvas.scale(scale, scale, width / 2f, height / 2f);
            canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
            canvas.restore();
        }
        return bitmap;
    }
}
