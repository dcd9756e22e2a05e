package com.eldero.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Files behind content and file Uris.
 */
public class FileUtil {

    /** The file of a picked picture: the gallery's path for a content Uri, the path of a file Uri. */
    public static File changeTheUri2File(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) {
                    return new File(c.getString(0));
                }
            } catch (RuntimeException ignored) {
                // not a gallery Uri
            }
        }
        return new File(uri.getPath() == null ? "" : uri.getPath());
    }
}
