package com.alibaba.gov.android.eppbkit;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide map from a page uri (scheme, host and path) to an activity class name;
 * re-registering a uri replaces its class.
 */
public class EPPBKitPageManager {
    private static EPPBKitPageManager INSTANCE;

    private final Map<String, String> mPageActions = new HashMap<>();

    private EPPBKitPageManager() {
    }

    public static EPPBKitPageManager INSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new EPPBKitPageManager();
        }
        return INSTANCE;
    }

    public void registerPageClassName(String schema, String className) {
        mPageActions.put(schema, className);
    }

    public String getPageClassName(String schema) {
        return mPageActions.get(schema);
    }
}
