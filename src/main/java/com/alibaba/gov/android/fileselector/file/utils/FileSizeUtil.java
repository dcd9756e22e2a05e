/*
 * Measures a file, or all files under a folder recursively, in bytes, and reports that total
 * either as a number in a chosen unit or as text in a fitting unit. Both public methods rely on
 * getSize, which counts a null or missing path as 0 bytes.
 */
package com.alibaba.gov.android.fileselector.file.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size of a file or of all files in a folder.
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * The size in the unit sizeType (1 B, 2 KB, 3 MB, 4 GB).
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        // Any sizeType other than 2 to 4, including 1, returns plain bytes; 1572864 bytes as MB
        // gives 1.5.
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024d;
            case SIZETYPE_MB:
                return size / 1048576d;
            case SIZETYPE_GB:
                return size / 1073741824d;
            default:
                return size;
        }
    }

    /**
     * The size in the largest unit that keeps it at or above 1, e.g. "1.50MB".
     */
    public static String getAutoFileOrFilesSize(File file) {
        long size = getSize(file);
        DecimalFormat df = new DecimalFormat("#.00");
        // Zero is returned directly because the "#.00" pattern would format it as ".00".
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            // The pattern always keeps two decimals: 1536 bytes gives "1.50KB".
            return df.format(size / 1024d) + "KB";
        } else if (size < 1073741824) {
            return df.format(size / 1048576d) + "MB";
        }
        return df.format(size / 1073741824d) + "GB";
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Only file lengths add up; folders themselves contribute nothing beyond their
                // contents.
                size += getSize(child);
            }
        }
        return size;
    }
}
