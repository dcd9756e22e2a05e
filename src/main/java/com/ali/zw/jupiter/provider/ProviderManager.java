/*
 * Process-wide registry, created lazily through the holder idiom, that maps an interface's class
 * name to its providers in registration order. registerProvider creates the list for a new name
 * and skips a provider already in it. getProvider returns the stored list itself, or null for a
 * name never registered.
 */
package com.ali.zw.jupiter.provider;

import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProviderService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Providers registered under their interface's class name, in registration order.
 */
public class ProviderManager implements IJupiterProviderService {

    /**
     * A concurrent map and copy-on-write lists let callers iterate a provider list while others
     * register.
     */
    private final Map<String, List<IJupiterProvider>> mProviders = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        static final ProviderManager INSTANCE = new ProviderManager();
    }

    private ProviderManager() {
    }

    public static ProviderManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void registerProvider(String classname, IJupiterProvider provider) {
        List<IJupiterProvider> list = mProviders.get(classname);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            mProviders.put(classname, list);
        }
        // A provider already in the list (by equals) is not added a second time.
        if (!list.contains(provider)) {
            list.add(provider);
        }
    }

    @Override
    public List<IJupiterProvider> getProvider(String classname) {
        // No copy is made, so later registrations show up in a list already returned.
        return mProviders.get(classname);
    }
}
