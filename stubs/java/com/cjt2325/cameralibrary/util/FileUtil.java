/* Stand-in for CameraLibrary (com.cjt2325.cameralibrary, cjt2325:cameralibrary), which no registry serves: only the members the publish camera calls, answering as a device without a usable camera (no picture taken, no video recorded). */
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /** Saves the bitmap as a JPEG in the folder and returns its path, or "" when it cannot be written. */
    public static String saveBitmap(Bitmap bitmap, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
