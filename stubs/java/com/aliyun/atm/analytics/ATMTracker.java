package com.aliyun.atm.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Aliyun ATM analytics SDK, which no registry serves: only the members the project calls; it records the settings it is given and sends nothing. */
public class ATMTracker {
    private final Map<String, String> globalProperties = new HashMap<>();

    public void setGlobalProperty(String key, String value) {
        globalProperties.put(key, value);
    }

    public void removeGlobalProperty(String key) {
        globalProperties.remove(key);
    }

    public void sendEvent(ATMEvent event) {
    }
}
