// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.kernel.api.extension;

import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

/** A call on the point reaches every extension of that point registered for the node; the first non-null result is returned. */
public class ExtensionPoint<T extends Extension> {
    private final Class<T> mPoint;
    private Node mNode;

    private ExtensionPoint(Class<T> point) {
        mPoint = point;
    }

    public static <T extends Extension> ExtensionPoint<T> as(Class<T> point) {
        return new ExtensionPoint<>(point);
    }

    public ExtensionPoint<T> node(Node node) {
        mNode = node;
        return this;
    }

    @SuppressWarnings("unchecked")
    public T create() {
        return (T) Proxy.newProxyInstance(mPoint.getClassLoader(), new Class[]{mPoint}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            RVExtensionService service = RVProxy.get(RVExtensionService.class);
            List<Extension> extensions = service == null ? Collections.<Extension>emptyList()
                    : service.getExtensionManager().getExtensionByPoint(mNode, mPoint);
            ExtensionOpt.MethodInvokeOptimizer optimizer = ExtensionOpt.sOptimizers.get(mPoint);
            Object result = null;
            for (Extension extension : extensions) {
                Object r = optimizer != null ? optimizer.doMethodInvoke(method.getName(), extension, args)
                        : method.invoke(extension, args);
                if (result == null) {
                    result = r;
                }
            }
            return result != null ? result : defaultValue(method);
        });
    }

    private static Object defaultValue(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        }
        if (type == void.class || !type.isPrimitive()) {
            return null;
        }
        return type == long.class ? (Object) 0L : type == float.class ? (Object) 0f
                : type == double.class ? (Object) 0d : (Object) 0;
    }
}
