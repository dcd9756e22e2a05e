package com.alibaba.gov.android.fileselector.file.bean;

/**
 * One crumb of the selector's path bar: a folder's name and its path.
 */
public class BreadModel {
    private final String mCurName;
    private final String mCurPath;

    public BreadModel(String curName, String curPath) {
        mCurName = curName;
        mCurPath = curPath;
    }

    public String getCurName() {
        return mCurName;
    }

    public String getCurPath() {
        return mCurPath;
    }
}
