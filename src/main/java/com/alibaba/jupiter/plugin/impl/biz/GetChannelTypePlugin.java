/*
 * Reports the current user channel as the integer channelType, taken from the switch-channel
 * service that ServiceManager looks up.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.switchchannel.ISwitchChannelService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class GetChannelTypePlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject param, IJSCallback callback) {
        try {
            ISwitchChannelService switchChannelService = (ISwitchChannelService) ServiceManager.getInstance().getService(ISwitchChannelService.class.getName());
            // A missing service is answered with the fixed message "no service" rather than an
            // exception. Any exception during the lookup or the call is reported with its own
            // message.
            if (null != switchChannelService) {
                int channelType = switchChannelService.getUserChannel();
                JSONObject result = new JSONObject();
                result.put("channelType", channelType);
                callback.onSuccess(result);
            } else {
                String errorMsg = "no service";
                callback.onFailure(errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
}
