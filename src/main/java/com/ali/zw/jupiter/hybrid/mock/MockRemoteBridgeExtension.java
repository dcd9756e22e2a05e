/*
 * Provides two bridge actions in which test1 reaches test2 through the bridge instead of calling
 * it directly. test1 builds a native call named test2 on the same page, and test2's JSON result is
 * relayed back to test1's JavaScript caller through the saved callback.
 */
package com.ali.zw.jupiter.hybrid.mock;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.NativePermissionRequire;
import com.alibaba.ariver.kernel.api.annotation.Remote;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

public class MockRemoteBridgeExtension implements BridgeExtension {

    private static final String TAG = "AriverInt:MockRemoteBridgeExtension";

    @ActionFilter
    @NativePermissionRequire("android.permission.WRITE_EXTERNAL_STORAGE")
    @Remote()
    public void test1(
            @BindingNode(Page.class) Page page,
            @BindingApiContext ApiContext context,
            @BindingCallback final BridgeCallback bridgeCallback) throws InterruptedException {

        // The call targets the action named test2 on the same page node; test1 itself produces no
        // other result.
        context.callBridgeApi(
                NativeCallContext.newBuilder("test2").node(page).build(),
                new SendToNativeCallback() {
                    @Override
                    public void onCallback(JSONObject result, boolean keepCallback) {
                        RVLogger.d(TAG, "test1 onCallback: " + result);
                        // The result and the keepCallback flag are forwarded unchanged, so if the
                        // inner call keeps its callback alive, the outer one does too.
                        bridgeCallback.sendJSONResponse(result, keepCallback);
                    }
                },
                false
        );
    }

    @ActionFilter
    @AutoCallback
    public JSONObject test2() {
        JSONObject object = new JSONObject();
        object.put("zhexixi", "123");
        return object;
    }

    @Override
    public void onInitialized() {}

    @Override
    public void onFinalized() {}

    /**
     * Returning null declares no Permission object for these actions.
     */
    @Override
    public Permission permit() {
        return null;
    }
}
