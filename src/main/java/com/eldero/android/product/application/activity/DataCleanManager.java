/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * the recursive byte counts of both and formats the total as B, KB or MB. clearAllCache deletes
 * everything inside both directories but keeps the directories themselves.
 */
package com.eldero.android.product.application.activity;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (internal and external): their size as text, and emptying them.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable; size returns 0 for
        // null.
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // 1024 bytes counts as KB: 1024 gives "1.00KB", 1500 gives "1.46KB", and 3145728 gives
        // "3.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // A fixed locale keeps the decimal point a dot whatever the device language is.
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        // listFiles returns null on an I/O error or missing permission; such a directory adds 0.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                total += size(c);
            }
        }
        return total;
    }

    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File c : children) {
                // Children go first so that a directory is empty by the time c.delete() is called
                // on it, since File.delete does not remove a non-empty directory.
                delete(c);
                c.delete();
            }
        }
    }
}
