/*
 * Reports the host's UI style to the page as {"uiStyle": ...}, falling back to "normal" when no
 * IUiStyleService is registered, so the page always gets success.
 */
package com.alibaba.jupiter.plugin.impl.user;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.style.IUiStyleService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class GetUiStylePlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject params, IJSCallback callback) {
        JSONObject returnInfo = new JSONObject();

        // Looked up on every call, so a service registered later is used on the next request.
        IUiStyleService service = (IUiStyleService) ServiceManager.getInstance().getService(IUiStyleService.class.getName());
        if (service ==null) {
            returnInfo.put("uiStyle", "normal");
        } else {
            returnInfo.put("uiStyle", service.getUiStyle());
        }
        callback.onSuccess(returnInfo);
    }
}
