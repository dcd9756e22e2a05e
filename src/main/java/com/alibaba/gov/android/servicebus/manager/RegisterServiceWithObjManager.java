/*
 * Keeps a map from string keys to ready-made objects and returns the same registered object on
 * every lookup.
 */
package com.alibaba.gov.android.servicebus.manager;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

class RegisterServiceWithObjManager {

    private Map<String,Object> mAllService = new ArrayMap<>();

    boolean registerService(String key, Object instance) {
        if (instance == null) {
            return false;
        }
        // Unlike the class registry, an existing key is overwritten here, so the last registration
        // wins.
        mAllService.put(key, instance);
        return true;
    }

    <T> T getService(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            // The generic cast is unchecked, so a type mismatch appears at the caller's assignment
            // and not in this catch.
            return (T) mAllService.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    void unRegisterService(String key) {
        mAllService.remove(key);
    }
}
