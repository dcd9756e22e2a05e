/*
 * Loads a theme JSON once and keeps it in a process-wide singleton. The config service is tried
 * first under the registered theme name, then an asset file named after it plus ".json". Absent or
 * unparsable text gives an empty object. The name must be registered before the first getGlobalCSS
 * call, because later changes do not clear the cached result.
 */
package com.alibaba.android.tesseract.core.theme;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.utils.ConfigUtils;
import com.alibaba.android.tesseract.core.utils.FileUtils;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * Describe: Theme Engine －－> 解析json, 为组件赋予新的样式
 */
public class ThemeEngine {
    private static final String TAG = "ThemeEngine";
    private static ThemeEngine INSTANCE;
    /**
     * Serves both as the config key and as the asset base name: "app_theme" is looked up as a
     * config and then read as "app_theme.json".
     */
    private String mConfigThemeName = "app_theme";
    private static final String DEFAULT_CONFIG_THEME = "app_theme";

    private ThemeEngine() {
    }

    public void registerConfigName(String ConfigThemeName) {
        mConfigThemeName = ConfigThemeName;
    }

    public static ThemeEngine getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ThemeEngine();
        }
        return INSTANCE;
    }

    private JSONObject mGlobalCSS = null;

    public JSONObject getGlobalCSS() {
        if (mGlobalCSS == null) {
            mGlobalCSS = parseGlobalCSS();
        }
        return mGlobalCSS;
    }

    /**
     * A parse failure is logged and the empty object is kept, so this never returns null.
     */
    private JSONObject parseGlobalCSS() {
        JSONObject configJson = new JSONObject();
        String json = ConfigUtils.getConfig(mConfigThemeName);
        if (TextUtils.isEmpty(json)) {
            json = FileUtils.getAssertFile(ApplicationAgent.getApplication(), mConfigThemeName + ".json");
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                configJson = JSONObject.parseObject(json);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        return configJson;
    }
}
