package com.alibaba.gov.android.foundation.utils;

import com.alibaba.gov.android.foundation.ApplicationAgent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads a JSON file from the app's assets; null when there is none.
 */
public class File2JsonUtil {

    public static String convertAssertJsonFile2Json(String fileName) {
        try (InputStream in = ApplicationAgent.getApplication().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
