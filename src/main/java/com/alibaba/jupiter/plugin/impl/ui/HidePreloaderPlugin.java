/*
 * Dismisses the shared loading dialog held by PreloaderHolder, if one is showing, and always
 * replies with result set to the string true, even when nothing was visible.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class HidePreloaderPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject jsonObject, final IJSCallback callback) {
        PreloaderHolder.getInstance().hidePreloader();
        JSONObject result = new JSONObject();
        result.put("result", "true");
        callback.onSuccess(result);
    }
}
