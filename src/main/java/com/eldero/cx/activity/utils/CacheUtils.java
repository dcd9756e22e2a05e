/*
 * Sums and clears the internal cache folder and, when the device has one, the external cache
 * folder, walking each folder tree recursively.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache as the mine page shows it ("0.0M" when empty) and clears it.
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = size(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += size(context.getExternalCacheDir());
        }
        // Bytes become megabytes with one decimal, e.g. 1572864 bytes gives 1572864 / 1024 / 1024
        // = "1.5M".
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            delete(context.getExternalCacheDir());
        }
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    private static void delete(File dir) {
        // A null folder, or one that can't be listed, is skipped; the top folder itself is kept
        // and only its contents are removed.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Empties a subfolder first, because File.delete removes only empty folders.
                delete(child);
            }
            child.delete();
        }
    }
}
