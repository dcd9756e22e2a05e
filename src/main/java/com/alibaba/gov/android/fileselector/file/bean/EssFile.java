package com.alibaba.gov.android.fileselector.file.bean;

import java.io.File;

/**
 * One row of the file selector: a file or folder of the shown directory, whether it is checked, whether its
 * size is within the limit, and (for a folder) its child count, "加载中" until counted.
 */
public class EssFile {
    private final File mFile;
    private String mChildCount = "加载中";
    private boolean mChecked;
    private boolean mFileSizeEnable = true;

    public EssFile(File file) {
        mFile = file;
    }

    public File getFile() {
        return mFile;
    }

    public String getName() {
        return mFile.getName();
    }

    public String getAbsolutePath() {
        return mFile.getAbsolutePath();
    }

    public boolean isDirectory() {
        return mFile.isDirectory();
    }

    public String getChildCount() {
        return mChildCount;
    }

    public void setChildCount(String childCount) {
        mChildCount = childCount;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public boolean isFileSizeEnable() {
        return mFileSizeEnable;
    }

    public void setFileSizeEnable(boolean fileSizeEnable) {
        mFileSizeEnable = fileSizeEnable;
    }
}
