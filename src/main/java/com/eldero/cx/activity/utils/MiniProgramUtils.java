package com.eldero.cx.activity.utils;

import android.content.Context;

/**
 * Opens a WeChat mini program (its original id and page path) through {@link WXUtils}.
 */
public class MiniProgramUtils {

    public static void registerWeixin(String wxAppId) {
        WXUtils.init(wxAppId);
    }

    public static void open(Context context, String userName, String path, int wxType) {
        WXUtils.jumpToMP(context, userName, path);
    }

    public static void launch(Context context, String userName, String path, int wxType) {
        open(context, userName, path, wxType);
    }

    public static void openMiniProgram(Context context, String userName, String path, int wxType) {
        open(context, userName, path, wxType);
    }
}
