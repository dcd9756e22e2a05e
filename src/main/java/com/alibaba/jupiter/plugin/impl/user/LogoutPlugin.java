/*
 * Logs the user out through the account state service and reports the outcome to the page:
 * {"success": true} on success, the service's message on failure, or code 5 when no account
 * service is registered.
 */
package com.alibaba.jupiter.plugin.impl.user;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IAccountStateService;
import com.alibaba.gov.android.api.account.ILogoutListener;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class LogoutPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject params, IJSCallback ijsCallback) {

        IAccountStateService accountStateService = (IAccountStateService) ServiceManager.getInstance().getService(IAccountStateService.class.getName());

        // Confirmation stays on unless the page sends confirm, so null params or a missing key
        // still log out with confirmation.
        boolean withConfirm = true;
        if (params != null && params.containsKey("confirm")) {
            withConfirm = params.getBoolean("confirm");
        }
        if (accountStateService != null) {
            accountStateService.logout(withConfirm, new ILogoutListener() {
                @Override
                public void onSuccess() {
                    JSONObject returnInfo = new JSONObject();
                    returnInfo.put("success", true);
                    ijsCallback.onSuccess(returnInfo);
                }

                @Override
                public void onFailed(String msg) {
                    ijsCallback.onFailure(msg);
                }
            });
        } else {
            ijsCallback.onFailure(5, "用户服务未找到");
        }

    }

}
