/*
 * Compresses a bitmap to JPEG at quality 90 in memory and returns the bytes as one line of Base64
 * text, since NO_WRAP adds no line breaks.
 */
package com.alibaba.gov.android.foundation.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * A picture as Base64 JPEG text.
 */
public class Picture2StringUtil {

    public static String convertBitmap2String(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
