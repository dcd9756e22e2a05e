/*
 * Shows an Android toast with the page's message and replies {"result": "true"}; any exception
 * becomes failure code 1.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class ToastPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject params, IJSCallback callback) {
        try {
            String message = params.getString("message");
            Double duration = params.getDouble("duration");

            // Only durations strictly above 2.0 pick LENGTH_LONG; e.g. 3 gives long, while 2 or a
            // missing duration gives short.
            Toast.makeText(mContext, message, duration != null && duration > 2.0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            JSONObject result = new JSONObject();
            result.put("result", "true");
            callback.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, e.getMessage());
        }
    }
}
