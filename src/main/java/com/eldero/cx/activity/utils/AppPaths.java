package com.eldero.cx.activity.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/** Folders the app writes to. */
public class AppPaths {
    /** Downloaded attachments, in the app's own files folder. */
    public static final String DOWNLOAD_DIR = new File(Utils.getApp().getFilesDir(), "download").getPath();
}
