package com.alibaba.gov.android.foundation.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.exifinterface.media.ExifInterface;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for thumbnails and uploads.
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap drawBackground4Bitmap(int color, Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    public static Bitmap compressBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales the image in the file down to at most MAX_SIDE pixels a side and writes it back as JPEG.
     */
    public static void compressImageFromFile(File file) throws IOException {
        Bitmap bitmap = decodeScaledDown(file);
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    /**
     * The image in the file, decoded at most MAX_SIDE pixels a side; null when it is no image.
     */
    private static Bitmap decodeScaledDown(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * Copies the orientation of the source image to the destination image.
     */
    public static void saveExif(String srcPath, String destPath) throws IOException {
        ExifInterface src = new ExifInterface(srcPath);
        ExifInterface dest = new ExifInterface(destPath);
        String orientation = src.getAttribute(ExifInterface.TAG_ORIENTATION);
        if (orientation != null) {
            dest.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            dest.saveAttributes();
        }
    }

    /**
     * The image in the file, scaled down as compressImageFromFile does, as Base64 JPEG; null when it is no image.
     */
    public static String getCompressedBase64FromImage(File file) throws IOException {
        Bitmap bitmap = decodeScaledDown(file);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
