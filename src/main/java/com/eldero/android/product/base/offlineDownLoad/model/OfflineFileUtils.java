package com.eldero.android.product.base.offlineDownLoad.model;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Files of the downloaded packages.
 */
public class OfflineFileUtils {

    /** The text of a file, or "" when it is missing or unreadable. */
    public static String readTxtFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
