// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.kernel.api.extension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Per-point dispatchers by method name; ExtensionPoint uses one where a point set it up. */
public class ExtensionOpt {
    public interface MethodInvokeOptimizer {
        Object doMethodInvoke(String methodName, Extension ext, Object[] args) throws Throwable;
    }

    public static class MismatchMethodException extends Exception {
        public MismatchMethodException(String msg) {
            super(msg);
        }
    }

    static final Map<Class<? extends Extension>, MethodInvokeOptimizer> sOptimizers = new ConcurrentHashMap<>();

    public static void setupMethodInvokeOptimizer(Class<? extends Extension> point, MethodInvokeOptimizer optimizer) {
        sOptimizers.put(point, optimizer);
    }
}
