/*
 * Handles a close request from a page by posting event code 10010 on the default EventBus, tagged
 * with the hash code of the plugin's context and an empty payload, then reporting success.
 */
package com.alibaba.jupiter.plugin.impl.navigation;

import com.ali.zw.jupiter.message.JupiterEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

import org.greenrobot.eventbus.EventBus;

public class ClosePlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject jsonObject, IJSCallback callback) {
        EventBus.getDefault().post(new JupiterEvent(10010, mContext.hashCode(), ""));
        callback.onSuccess();
    }
}
