/*
 * Looks up one app configuration string by the key the page supplies and returns it to the page as
 * an object with a single value field.
 */
package com.alibaba.jupiter.plugin.impl.privateuse;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.common.config.AppConfig;

public class GetAppConfigPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject jsonObject, IJSCallback callback) {
        // Any exception raised during the lookup or the reply is reported as failure code 2 with
        // the exception's message.
        try {
            String key = jsonObject.getString("key");
            String value = AppConfig.getString(key);

            JSONObject jo = new JSONObject();
            jo.put("value", value);
            callback.onSuccess(jo);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(2, e.getMessage());
        }
    }
}
