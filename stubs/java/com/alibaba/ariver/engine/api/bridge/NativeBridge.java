// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.engine.api.bridge;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.fastjson.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/** Hands a page's call to the bridge extension whose @ActionFilter method has the call's name. */
public class NativeBridge {

    public void sendToNative(NativeCallContext context, SendToNativeCallback callback) {
        RVExtensionService service = RVProxy.get(RVExtensionService.class);
        if (service != null) {
            for (Extension extension : service.getExtensionManager().getExtensionByPoint(context.getNode(), BridgeExtension.class)) {
                for (Method method : extension.getClass().getMethods()) {
                    if (method.getName().equals(context.getName()) && method.isAnnotationPresent(ActionFilter.class)) {
                        try {
                            method.invoke(extension, bind(method, context, callback));
                        } catch (Exception e) {
                            callback.onCallback(error(3, String.valueOf(e.getCause() != null ? e.getCause() : e)), false);
                        }
                        return;
                    }
                }
            }
        }
        callback.onCallback(error(1, "invalid api: " + context.getName()), false);
    }

    private static Object[] bind(Method method, NativeCallContext context, final SendToNativeCallback callback) {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        JSONObject params = context.getParams() == null ? new JSONObject() : context.getParams();
        for (int i = 0; i < types.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof BindingParam) {
                    args[i] = params.getObject(((BindingParam) annotation).value(), types[i]);
                } else if (annotation instanceof BindingNode) {
                    Node node = context.getNode();
                    while (node != null && !((BindingNode) annotation).value().isInstance(node)) {
                        node = node.getParentNode();
                    }
                    args[i] = node;
                } else if (annotation instanceof BindingCallback) {
                    args[i] = (BridgeCallback) response -> callback.onCallback(response, true);
                }
            }
        }
        return args;
    }

    private static JSONObject error(int code, String message) {
        JSONObject result = new JSONObject();
        result.put("error", code);
        result.put("errorMessage", message);
        return result;
    }
}
