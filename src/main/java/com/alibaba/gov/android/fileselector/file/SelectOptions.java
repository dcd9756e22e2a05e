package com.alibaba.gov.android.fileselector.file;

import android.os.Bundle;

/**
 * The options of the current file selection, shared by the creator that sets them and the selector page
 * that reads them.
 */
public class SelectOptions {
    public static final int SORT_BY_NAME = 0;
    public static final int SORT_BY_TIME = 1;

    private static final SelectOptions INSTANCE = new SelectOptions();

    public int maxCount;
    public String targetPath;
    public String[] mFileTypes;
    public long mMaxSize;
    public int request_code;
    private int sortType;
    private boolean onlySelectFolder;
    private Bundle extraData;

    public static SelectOptions getInstance() {
        return INSTANCE;
    }

    /** The shared options, reset: 9 files of up to 10 MB of any type, by name, from the storage root. */
    public static SelectOptions getCleanInstance() {
        INSTANCE.maxCount = 9;
        INSTANCE.targetPath = null;
        INSTANCE.mFileTypes = null;
        INSTANCE.mMaxSize = 10L * 1024 * 1024;
        INSTANCE.request_code = 0;
        INSTANCE.sortType = SORT_BY_NAME;
        INSTANCE.onlySelectFolder = false;
        INSTANCE.extraData = null;
        return INSTANCE;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public boolean isOnlySelectFolder() {
        return onlySelectFolder;
    }

    public void setOnlySelectFolder(boolean onlySelectFolder) {
        this.onlySelectFolder = onlySelectFolder;
    }

    public Bundle getExtraData() {
        return extraData;
    }

    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }
}
