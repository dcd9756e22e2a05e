/*
 * Keeps a map from string keys to classes and builds a new instance of the registered class
 * through its no-argument constructor on each lookup, so every getService call returns a fresh
 * object.
 */
package com.alibaba.gov.android.servicebus.manager;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.lang.reflect.Constructor;
import java.util.Map;

class RegisterServiceWithClassManager {

    private Map<String,Class> mAllService = new ArrayMap<>();

    boolean registerService(String key, Class instance) {
        if (instance == null) {
            return false;
        }
        // A key that is already bound is not replaced; the first registration wins and this call
        // returns false.
        if (mAllService.containsKey(key)) {
            return false;
        }
        mAllService.put(key, instance);
        return true;
    }

    <T> T getService(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Class clazz = mAllService.get(key);
        if (clazz == null) {
            return null;
        }
        try {
            Constructor constructor = clazz.getDeclaredConstructor();
            // Allows private no-argument constructors to be called; any reflection failure is
            // printed and null is returned.
            constructor.setAccessible(true);
            return (T)constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    void unRegisterService(String name) {
        mAllService.remove(name);
    }
}
