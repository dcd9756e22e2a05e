/*
 * A process-wide singleton list of plugins that are waiting for a screen result. onResult hands
 * each result to every listed plugin, and a plugin stays listed until remove is called.
 */
package com.brinevik.mobile.h5core.h5container;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Plugins that started a screen for a result; the host activity hands each result to them. */
public class H5PluginResultManager {
    private static final H5PluginResultManager INSTANCE = new H5PluginResultManager();
    private final List<OnH5PluginResult> pending = new ArrayList<>();

    public static H5PluginResultManager getInstance() {
        return INSTANCE;
    }

    public void put(OnH5PluginResult plugin) {
        // Duplicates are skipped, so a plugin receives each result once.
        if (!pending.contains(plugin)) pending.add(plugin);
    }

    public void remove(OnH5PluginResult plugin) {
        pending.remove(plugin);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // Iterating over a copy lets a plugin remove itself inside onResult without a
        // ConcurrentModificationException.
        for (OnH5PluginResult plugin : new ArrayList<>(pending)) {
            plugin.onResult(requestCode, resultCode, data);
        }
    }
}
