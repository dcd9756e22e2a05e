/*
 * Process-wide lookup in front of two registries, one holding ready objects and one holding
 * classes that are instantiated on each lookup. getService tries the object registry first and
 * falls back to the class registry. unRegisterService clears a key from both. Only object
 * registration is exposed here.
 */
package com.alibaba.gov.android.servicebus.manager;

public class ServiceManager {

    private RegisterServiceWithClassManager mRegisterServiceWithClassManager = new RegisterServiceWithClassManager();

    private RegisterServiceWithObjManager mRegisterServiceWithObjManager = new RegisterServiceWithObjManager();

    private ServiceManager() {}

    /**
     * Holder idiom: the class loader creates the single instance on the first call, once and
     * thread-safely.
     */
    public static ServiceManager getInstance() {
        return ServiceManagerHolder.sServiceManager;
    }

    public <T> T getService(String key) {
        // A registered object takes precedence over a class registered under the same key.
        if (mRegisterServiceWithObjManager.getService(key) != null) {
            return mRegisterServiceWithObjManager.getService(key);
        }
        return mRegisterServiceWithClassManager.getService(key);
    }

    public void unRegisterService(String key) {
        mRegisterServiceWithClassManager.unRegisterService(key);
        mRegisterServiceWithObjManager.unRegisterService(key);
    }

    public boolean registerService(String key, Object instance) {
        return mRegisterServiceWithObjManager.registerService(key, instance);
    }

    private static class ServiceManagerHolder {
        private static final ServiceManager sServiceManager = new ServiceManager();
    }
}
