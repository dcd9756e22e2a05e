package com.alibaba.jupiter.plugin.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files that the picture JSAPIs work on.
 */
public class FileTools {
    /** The app's folder for picture copies, created when missing. */
    public static File getTempPictureDir(Context context) {
        File dir = new File(context.getCacheDir(), "temp_picture");
        dir.mkdirs();
        return dir;
    }

    /** Copies source to target; false when either cannot be read or written. */
    public static boolean copyFile(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
