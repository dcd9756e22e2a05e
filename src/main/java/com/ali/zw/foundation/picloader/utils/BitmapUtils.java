/*
 * Static helpers that shrink bitmaps. One decodes a file at a power-of-two subsample so it fits
 * the requested bounds; the other downscales a bitmap already in memory relative to the real
 * screen width.
 */
package com.ali.zw.foundation.picloader.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.gov.android.foundation.utils.ScreenUtil;

public class BitmapUtils {

    /**
     * 获取Bitmap，按2的倍数缩小采样直到不超过目标宽高
     *
     * @param imagePath
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap getBitmap(String imagePath, int reqWidth,
                                   int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels, so the sample
        // size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // Doubles until both sides fit. For example, a 4000x3000 image with 1000x1000 requested
        // tries 1 and 2, then stops at 4 (1000x750).
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    public static Bitmap getScaledBitmap(Bitmap inputBitmap) {
        int maxWidth = ScreenUtil.getRealScreenWidth();
        int width = 2 * maxWidth;
        // A bitmap narrower than twice the screen width is returned as is. A wider one is scaled
        // to exactly the screen width with its height kept in proportion: a 1080 screen and a
        // 2400x1600 input give 1080x720.
        if (inputBitmap.getWidth() < width) {
            return inputBitmap;
        } else {
            return Bitmap.createScaledBitmap(inputBitmap, maxWidth,
                    inputBitmap.getHeight() * maxWidth / inputBitmap.getWidth(), true);
        }
    }
}
