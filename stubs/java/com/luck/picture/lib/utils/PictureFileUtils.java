/* Stand-in for PictureSelector v3 (com.luck.picture.lib), which no registry serves: its cache folder. */
package com.luck.picture.lib.utils;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {
    /** Deletes the files the picker left in the app's external cache (the picker's working folder). */
    public static void deleteCacheDirFile(Context context, int mimeType) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
