// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.integration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Reads the application's manifest meta-data: a class named with the value "ariver_proxy" is set
 * as the proxy of each interface it implements, one named with "ariver_extension" is registered
 * as an extension for every app.
 */
public class RVInitializer {
    private static boolean sProxySetup = false;
    private static boolean sInited = false;

    public static synchronized void init(Context context) {
        setupProxy(context);
        if (sInited) {
            return;
        }
        sInited = true;
        ExtensionManager manager = RVProxy.get(RVExtensionService.class).getExtensionManager();
        for (Object extension : create(context, "ariver_extension")) {
            manager.registerExtension((Extension) extension);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized void setupProxy(Context context) {
        if (sProxySetup) {
            return;
        }
        sProxySetup = true;
        final ExtensionManager manager = new ExtensionManager();
        RVProxy.set(RVExtensionService.class, () -> manager);
        for (Object proxy : create(context, "ariver_proxy")) {
            for (Class<?> c = proxy.getClass(); c != null; c = c.getSuperclass()) {
                for (Class<?> itf : c.getInterfaces()) {
                    RVProxy.set((Class<Object>) itf, proxy);
                }
            }
        }
    }

    private static java.util.List<Object> create(Context context, String kind) {
        java.util.List<Object> result = new java.util.ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return result;
            }
            for (String key : metaData.keySet()) {
                if (kind.equals(String.valueOf(metaData.get(key)))) {
                    try {
                        result.add(Class.forName(key).newInstance());
                    } catch (Exception e) {
                        RVLogger.e("RVInitializer", "can't create " + key, e);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            RVLogger.e("RVInitializer", "no meta-data", e);
        }
        return result;
    }
}
