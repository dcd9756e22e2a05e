/*
 * Hands the JS call's params and callback, with the plugin's context, to the IUnifyAuthService
 * looked up in ServiceManager. That service carries out the flow and answers the callback.
 */
package com.alibaba.jupiter.plugin.impl.user;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IUnifyAuthService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 唯一身份认证及签署
 */
public class ZWUnifyAuthenticationPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject params, IJSCallback callback) {
        IUnifyAuthService service = (IUnifyAuthService) ServiceManager.getInstance().getService(IUnifyAuthService.class.getName());
        service.start(mContext,params,callback);
    }
}
