/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.utils;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class BitmapUtils {
    /** Cuts the part of the bitmap that rect gives in fractions of its size; no bitmap, none; no rect, the whole. */
    public static Bitmap cropBitmap(Bitmap bitmap, RectF rect) {
        if (bitmap == null || rect == null) {
            return bitmap;
        }
        int left = Math.max(0, (int) (rect.left * bitmap.getWidth()));
        int top = Math.max(0, (int) (rect.top * bitmap.getHeight()));
        int width = Math.min(bitmap.getWidth() - left, (int) (rect.width() * bitmap.getWidth()));
        int height = Math.min(bitmap.getHeight() - top, (int) (rect.height() * bitmap.getHeight()));
        return width > 0 && height > 0 ? Bitmap.createBitmap(bitmap, left, top, width, height) : bitmap;
    }
}
