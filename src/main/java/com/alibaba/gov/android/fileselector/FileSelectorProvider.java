package com.alibaba.gov.android.fileselector;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileSelectorProvider extends FileProvider {
    /**
     * 7.0以上需要通过FileProvider创建出uri，7.0以下：Uri.parse("file://" + file.getAbsolutePath())
     *
     * @param context 上下文
     * @param file    file
     */
    public static Uri createUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a raw file URI handed to another app fails, so a content URI is built;
            // the authority must match the provider declared in the manifest.
            uri = getUriForFile(context, context.getPackageName() + ".fileSelectorProvider", file);
        } else {
            // Below API 24 a plain file URI is still accepted.
            uri = Uri.parse("file://" + file.getAbsolutePath());
        }
        return uri;
    }
}
