package com.alibaba.gov.android.fileselector.file.utils;

import com.alibaba.gov.android.fileselector.file.SelectOptions;
import com.alibaba.gov.android.fileselector.file.bean.EssFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The selector's file work: what a folder shows under the selection's options, and a file's date and
 * extension.
 */
public class FileUtils {

    /** The last-modified time of the file at path, e.g. "2024/05/01 09:30". */
    public static String getDateTime(String path) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(new File(path).lastModified()));
    }

    /** The part of a file name after its last dot, or "" without one. */
    public static String getExtension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The folder's entries that the options let through: no hidden ones, folders always, files only when no
     * folder-only choice is made and their extension is one of the types (any without types); folders first,
     * then by name or newest first; files over the size limit are marked.
     */
    public static List<EssFile> getFileList(File dir, SelectOptions options) {
        File[] files = dir.listFiles(file -> shows(file, options));
        List<File> sorted = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        Comparator<File> order = options.getSortType() == SelectOptions.SORT_BY_TIME
                ? Comparator.comparingLong(File::lastModified).reversed()
                : Comparator.comparing(file -> file.getName().toLowerCase(Locale.ROOT));
        sorted.sort(Comparator.comparing((File file) -> !file.isDirectory()).thenComparing(order));
        List<EssFile> list = new ArrayList<>();
        for (File file : sorted) {
            EssFile item = new EssFile(file);
            item.setFileSizeEnable(file.isDirectory() || file.length() <= options.mMaxSize);
            list.add(item);
        }
        return list;
    }

    /** How many entries the folder shows under the options. */
    public static int getChildCount(File dir, SelectOptions options) {
        File[] files = dir.listFiles(file -> shows(file, options));
        return files == null ? 0 : files.length;
    }

    private static boolean shows(File file, SelectOptions options) {
        if (file.isHidden()) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        if (options.isOnlySelectFolder()) {
            return false;
        }
        if (options.mFileTypes == null || options.mFileTypes.length == 0) {
            return true;
        }
        String extension = getExtension(file.getName());
        for (String type : options.mFileTypes) {
            if (type.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }
}
