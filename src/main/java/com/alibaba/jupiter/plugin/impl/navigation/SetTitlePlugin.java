/*
 * Passes a non-empty title from the page to listeners on the default EventBus, as event code 10011
 * tagged with the context's hash code.
 */
package com.alibaba.jupiter.plugin.impl.navigation;

import android.text.TextUtils;

import com.ali.zw.jupiter.message.JupiterEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

import org.greenrobot.eventbus.EventBus;

public class SetTitlePlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject jsonObject, IJSCallback callback) {
        String title = jsonObject.getString("title");
        // A missing or empty title fails with code 2 and posts nothing.
        if(TextUtils.isEmpty(title)){
            callback.onFailure(2,"参数错误");
        } else {
            // The payload carries the title plus a fixed type of JSAPI.
            JSONObject params = new JSONObject();
            params.put("title",title);
            params.put("type","JSAPI");
            EventBus.getDefault().post(new JupiterEvent(10011,mContext.hashCode(),params));
            callback.onSuccess();
        }
    }
}
