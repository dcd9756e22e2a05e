/*
 * Stand-in for the Fenghj UtilsLibrary (com.fenghj.android.utilslibrary), a utility module that no
 * registry serves: only the members that the older shell (com.eldero.android.*) calls.
 */
package com.fenghj.android.utilslibrary;

import java.io.File;

/** The app's own cache folders on external storage (internal cache when there is none). */
public class SDCardUtils {

    public static File getCacheDirectory(String type) {
        File dir = UtilsInit.getContext().getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(UtilsInit.getContext().getCacheDir(), type == null ? "" : type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The folder's path with a trailing slash. */
    public static String getCachePath(String type) {
        return getCacheDirectory(type).getAbsolutePath() + File.separator;
    }
}
