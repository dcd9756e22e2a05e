// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.kernel.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The implementations of the kernel's proxy interfaces, one per interface. */
public class RVProxy {
    private static final Map<Class<?>, Object> sProxies = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        return (T) sProxies.get(clazz);
    }

    public static <T> void set(Class<T> clazz, T impl) {
        sProxies.put(clazz, impl);
    }
}
