/*
 * Forwards the whole JSON argument from the page to the debug tool service, with the fixed first
 * argument 1, when that service is registered and the argument is non-null; otherwise the message
 * is dropped. The callback is not called on any path.
 */
package com.alibaba.jupiter.plugin.impl.other;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class JSLogPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject jsonObject, IJSCallback callback) {
        IDebugToolService service = (IDebugToolService) ServiceManager.getInstance().getService(IDebugToolService.class.getName());
        if (service != null && jsonObject != null) {
            service.sendToDebugTool(1, jsonObject);
        }
    }
}
