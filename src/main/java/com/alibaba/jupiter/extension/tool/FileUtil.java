package com.alibaba.jupiter.extension.tool;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Reads the extension's bundled files. */
public class FileUtil {

    /** The JSON object of an APK asset, or null when there is no such asset or it isn't JSON. */
    public static JSONObject loadAssertJsonFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return JSONObject.parseObject(out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
