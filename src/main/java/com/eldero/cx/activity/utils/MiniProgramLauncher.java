package com.eldero.cx.activity.utils;

import android.content.Context;

/**
 * Opens a service's WeChat mini program (its original id and page path) through {@link MiniProgramUtils}.
 */
public class MiniProgramLauncher {

    public static void launch(Context context, String userName, String path) {
        MiniProgramUtils.launch(context, userName, path, 0);
    }
}
