/*
 * Counts how often each config key is requested, keeping the counts in SharedPreferences as a JSON
 * object that maps each key to its count as a string. The start of the counting window is stored
 * alongside it. Once more than two days have passed since the window began, the counts are passed
 * to uploadConfigKey and both stored entries are removed, so the next call starts a new window.
 */
package com.alibaba.gov.android.config.listener;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

public class GetConfigListener implements IGetConfigListener {
    private static final String KEY_CURRENT_CONFIG_KEY_LIST = "key_current_config_key_list";
    private static final String KEY_GET_CONFIG_LAST_TIME = "key_get_config_last_time";

    @Override
    public void onConfigGet(String configKey) {
    }

    /**
     * save config key
     *
     * @param configKey
     */
    private void saveConfigKey(String configKey) {
        long now = System.currentTimeMillis();
        // get saved keys
        String savedKeyList = SharedPreferencesUtil.getString(KEY_CURRENT_CONFIG_KEY_LIST, null);
        JSONObject keyListJson = new JSONObject();
        if (!TextUtils.isEmpty(savedKeyList)) {
            // Counts are stored as strings; getIntValue below parses them back. For example, a
            // stored "3" becomes 3 + 1 = 4 and is written back as "4". An unseen key reads as 0
            // and is stored as "1".
            keyListJson = JSON.parseObject(savedKeyList);
        } else {
            //if is new list init last get time
            SharedPreferencesUtil.putLong(KEY_GET_CONFIG_LAST_TIME, now);
        }

        // save keys
        int count = keyListJson.getIntValue(configKey) + 1;
        keyListJson.put(configKey, String.valueOf(count));
        SharedPreferencesUtil.putString(KEY_CURRENT_CONFIG_KEY_LIST, keyListJson.toJSONString());

        // compare time 2days
        if (now - SharedPreferencesUtil.getLong(KEY_GET_CONFIG_LAST_TIME, now) > 2 * 24 * 60 * 60 * 1000) {
            uploadConfigKey(keyListJson);

            // clear local data
            SharedPreferencesUtil.remove(KEY_CURRENT_CONFIG_KEY_LIST);
            // Removing both entries makes the next call see an empty list, which resets the window
            // start time.
            SharedPreferencesUtil.remove(KEY_GET_CONFIG_LAST_TIME);
        }
    }

    /**
     * todo realize it
     *
     * @param configKeyListJson
     */
    private void uploadConfigKey(JSONObject configKeyListJson) {

    }
}
