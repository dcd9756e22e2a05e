/*
 * Routes a JS API call by name. A plugin that EGPluginManager has under the full name wins;
 * otherwise the name is split at its last dot into a class and an action for PluginManager. The
 * boolean says whether the call was dispatched, not whether the plugin succeeded.
 */
package com.ali.zw.jupiter.hybrid.plugin;

import android.content.Context;

import com.ali.zw.jupiter.hybrid.plugin.core.PluginManager;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterPluginExecuteService;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.jupiter.plugin.core.EGPluginManager;

public class EGPluginExecutor implements IJupiterPluginExecuteService {

    @Override
    public boolean run(Context context, String apiName, JSONObject value, IJSContext webView, IJSCallback callback) {

        EGApiPlugin plugin = EGPluginManager.getInstance().getOrCreatePlugin(apiName);
        if (plugin != null) {

            plugin.updateContext(context, webView);
            plugin.execute(value, callback);

        } else {

            // This is reached only when EGPluginManager has no plugin for the full name. For
            // example, "device.scan" gives class "device" and action "scan", while a name with no
            // dot fails here with code 2.
            int dotIndex = apiName.lastIndexOf('.');
            if (dotIndex < 0) {
                callback.onFailure(2, "参数错误");  // 参数错误
                return false;
            }

            String apiClassName = apiName.substring(0, dotIndex);
            String action = apiName.substring(dotIndex + 1);

            ApiPlugin apiPlugin = PluginManager.getInstance().getOrCreatePlugin(apiClassName, context, webView);
            if (apiPlugin != null) {
                PluginManager.getInstance().execute(apiPlugin, action, value, callback);
            } else {

                // Code 3 matches the code that PluginManager.execute sends when a found plugin
                // returns false for the action.
                callback.onFailure(3, "API未注册"); // API 未注册

                return false;
            }
        }
        return true;
    }


}
