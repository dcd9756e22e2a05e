/*
 * Persists a config JSON string to its own private app file and serves the "clientConfigs" member
 * of that JSON as a cached JSONObject. saveConfig overwrites the file and sets mConfigChanged.
 * getConfigs re-reads the file when that flag is set or nothing is cached, clears the flag, and
 * caches only the nested "clientConfigs" object instead of the whole document. It uses a different
 * file name from ConfigUtil, so the two caches do not overwrite each other.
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

public class NewConfigUtil {
    private static final String TAG = "NewConfigUtil";
    private static final String CONFIG_FILE_NAME = "alibaba_gov_new_config.json";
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
            // After a failed write, the flag is cleared, so the existing cache keeps being served.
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
            // The file is copied in chunks of up to 1024 bytes until read returns -1, then decoded
            // as UTF-8.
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
            // The flag is cleared before reading, so a failure below leaves the previous cache in
            // place until the next save.
            if (mConfigChanged || mConfigJsonObj == null) {
                mConfigChanged = false;
                String configString = loadConfigFromLocalFile();
                JSONObject configJsonObject = JSONObject.parseObject(configString);
                // If the file could not be parsed into an object, this call throws and is caught
                // below. If "clientConfigs" is absent, the cache becomes null, so the next call
                // reads the file again.
                mConfigJsonObj = configJsonObject.getJSONObject("clientConfigs");
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }


        // Can be null when no client config section has been loaded yet.
        return mConfigJsonObj;
    }
}
