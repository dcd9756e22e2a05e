package com.eldero.cx.activity.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * App files: the cache folders (downloads of updates go to the app's cache), the mime type of an
 * attachment, and saving a picture to the gallery.
 */
public class FileUtils {

    public static final int SAVE_SUCCESS = 0;
    public static final int FILE_EXISTS = 1;
    public static final int SAVE_FAILED = 2;

    /** A folder under the app's cache, created when missing. */
    public static File getDir(String path, Context context) {
        File dir = new File(context.getCacheDir(), path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCacheFile(String path, Context context) {
        return getDir(path, context);
    }

    public static String getMimeType(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    /** Saves the bitmap into the gallery under the name (the description may be null). */
    public static int saveImage(ContentResolver resolver, String description, String name, Bitmap bitmap) {
        if (bitmap == null) {
            return SAVE_FAILED;
        }
        String uri = MediaStore.Images.Media.insertImage(resolver, bitmap, name, description);
        return uri == null ? SAVE_FAILED : SAVE_SUCCESS;
    }
}
