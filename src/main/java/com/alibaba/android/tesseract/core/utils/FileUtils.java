/*
 * Reads an asset file as text and joins its lines with no separator, so a file with the lines "{",
 * "\"a\":1" and "}" becomes {"a":1}. Any failure, such as a missing asset, is logged and returns
 * null.
 */
package com.alibaba.android.tesseract.core.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    private static String TAG = "FileUtils";

    public static String getAssertFile(Context me, String fileName) {
        try {
            StringBuilder sb = new StringBuilder();
            InputStream is = me.getAssets().open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String str;
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }
}
