/*
 * Shows a preloader with the page's text and icon flag through the shared PreloaderHolder and
 * answers the page with {"result": "true"}, or with failure code 1 if anything throws.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class ShowPreloaderPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject params, IJSCallback callback) {
        try {
            String text = params.getString("text");
            // getBoolean yields a Boolean, so a missing showIcon unboxes null and throws, which
            // reaches the catch as failure code 1.
            boolean showIcon = params.getBoolean("showIcon");

            PreloaderHolder.getInstance().showPreloader(mContext, text, showIcon);

            JSONObject result = new JSONObject();
            result.put("result", "true");
            callback.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, e.getMessage());
        }
    }
}
