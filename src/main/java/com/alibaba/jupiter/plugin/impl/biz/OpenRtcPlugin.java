/*
 * Joins a meeting through the RTC service, passing the whole web argument object as JSON text
 * along with the plugin's context. Success is reported as soon as joinMeet returns. A missing
 * service fails with an empty message, and a thrown exception fails with its message.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.rtc.IRtcService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class OpenRtcPlugin extends EGApiPlugin{

    @Override
    public void execute(JSONObject data, IJSCallback callback) {
        try{
            IRtcService rtcService = ServiceManager.getInstance().getService(IRtcService.class.getName());
            if(rtcService != null){
                rtcService.joinMeet(mContext,data.toString());
                callback.onSuccess();
            }else {
                callback.onFailure("");
            }
        }catch (Exception e){
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

}
