/*
 * Answers the getCurrentLocation bridge call with a fixed result no matter what parameters it
 * receives. Latitude, longitude, accuracy, speed and bearing are all 1, and every address field is
 * the string "0".
 */
package com.ali.zw.jupiter.hybrid.mock;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;

/**
 * Bridge extension with empty setup and teardown; permit returns null, so the extension declares
 * no Permission.
 */
public class MockLocationExtension implements BridgeExtension {

    /**
     * All bound parameters, including page, go unused, and the response is sent exactly once
     * through the callback before the method returns.
     */
    @ActionFilter
    public void getCurrentLocation(@BindingParam("bizType") String bizType,
                                   @BindingParam("timeout") double timeout,
                                   @BindingParam("cacheTimeout") int cacheTimeout,
                                   @BindingParam("requestType") int requestType,
                                   @BindingNode(Page.class) Page page,
                                   @BindingCallback BridgeCallback callback) {
        JSONObject res = new JSONObject();
        res.put("latitude", 1);
        res.put("longitude", 1);
        res.put("accuracy", 1);
        res.put("speed", 1);
        res.put("bearing", 1);

        // Address fields are stored as strings, while the coordinate fields above are numbers.
        res.put("country", "0");
        res.put("countryCode", "0");
        res.put("province", "0");
        res.put("city", "0");
        res.put("cityAdcode", "0");
        res.put("district", "0");
        res.put("districtAdcode", "0");
        // The JSON object is wrapped in a BridgeResponse for the callback.
        BridgeResponse response = new BridgeResponse(res);
        callback.sendBridgeResponse(response);
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }
}
