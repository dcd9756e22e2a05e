/*
 * Persists a config JSON string to a private app file and serves it back as a parsed JSONObject
 * that is cached in static fields. saveConfig overwrites the file and sets mConfigChanged.
 * getConfigs re-reads and re-parses the file when that flag is set or nothing is cached yet, then
 * clears the flag. Between saves, callers share the same cached object.
 */
package com.alibaba.gov.android.config.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class ConfigUtil {
    private static final String TAG = "ConfigUtil";
    private static final String CONFIG_FILE_NAME = "alibaba_gov_config.json";
    /**
     * Set by a successful save and cleared by getConfigs; this is how a new save forces the next
     * read back to the file.
     */
    private static boolean mConfigChanged = false;
    private static JSONObject mConfigJsonObj;


    public static void saveConfig(String configJson) {
        FileOutputStream outputStream = null;
        try {
            // MODE_PRIVATE replaces any existing file content rather than appending to it.
            outputStream = ApplicationAgent.getApplication().openFileOutput(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
            outputStream.write(configJson.getBytes());
            mConfigChanged = true;
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
            // After a failed write, the flag is cleared, so getConfigs keeps serving the cached
            // object if one exists.
            mConfigChanged = false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    GLog.e(TAG, e.getLocalizedMessage(), e);
                }
            }
        }
    }

    private static String loadConfigFromLocalFile() {
        try {
            FileInputStream in = ApplicationAgent.getApplication().openFileInput(CONFIG_FILE_NAME);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] data = new byte[1024];    //对应的缓冲区的大小
            int count = 0;    //本次读到的字节数
            // The file is copied in chunks of up to 1024 bytes until read returns -1 at end of
            // file, then decoded as UTF-8.
            while ((count = in.read(data)) != -1) {
                // 写入到write中
                out.write(data, 0, count);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        // Returns null when the file cannot be opened or read, for example before the first save.
        return null;
    }

    public static JSONObject getConfigs() {
        try {
            // For example, right after saveConfig the flag is true, so the next call reloads. The
            // flag is cleared before parsing, so if parsing throws, the old cache stays in place
            // until the next save.
            if (mConfigChanged || mConfigJsonObj == null) {
                mConfigChanged = false;
                String configString = loadConfigFromLocalFile();
                mConfigJsonObj = JSONObject.parseObject(configString);
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }


        // Can be null when no config has been loaded successfully yet.
        return mConfigJsonObj;
    }
}
