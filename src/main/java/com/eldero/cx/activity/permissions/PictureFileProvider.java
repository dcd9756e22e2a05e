package com.eldero.cx.activity.permissions;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's FileProvider (authority com.eldero.cx.activity.provider, paths in res/xml/file_paths):
 * hands app files such as a downloaded update or a picture to other apps as content URIs.
 */
public class PictureFileProvider extends FileProvider {
    public static final String AUTHORITY = "com.eldero.cx.activity.provider";

    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
