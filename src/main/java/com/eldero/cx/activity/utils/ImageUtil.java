package com.eldero.cx.activity.utils;

import android.media.ExifInterface;

import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Image files of CompressAttach: the compressed picture saved to a file, and the rotation a photo was taken at. */
public class ImageUtil {

    /** Writes the bytes to a new JPEG in the app's cache folder and returns its path, or null when it can't be written. */
    public static String saveImage(ByteArrayOutputStream baos) {
        File dir = new File(Utils.getApp().getCacheDir(), "image");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            baos.writeTo(out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** The clockwise rotation (0, 90, 180 or 270) that the photo's EXIF orientation asks for. */
    public static int getBitmapDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
