/*
 * Keeps one process-wide registry that maps plugin names to plugin classes and builds each plugin
 * lazily on its first lookup. registerPlugin records a class name with its class loader, and
 * registerPluginAlias maps extra names onto a registered name. getOrCreatePlugin resolves an
 * alias, then returns the cached instance or builds one by reflection and caches it. Activity
 * results are passed on to every plugin built so far. All three maps are concurrent hash maps
 * reached through the single instance.
 */
package com.alibaba.jupiter.plugin.core;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EGPluginManager {

    /**
     * Set once from the wall clock when the class loads; nothing in this class updates it.
     */
    public static long sCurrentPageId = System.currentTimeMillis();

    /**
     * Plugin instances already built, keyed by the resolved (non-alias) name; only
     * getOrCreatePlugin fills it.
     */
    private final Map<String, EGApiPlugin> mPlugins = new ConcurrentHashMap<>();

    /**
     * A later registration under the same name replaces this entry but not an instance already
     * cached in mPlugins.
     */
    private final Map<String, PluginInfo> mPluginInfo = new ConcurrentHashMap<>();

    /**
     * Resolved one level deep only, so an alias that points at another alias is not followed
     * further.
     */
    private final Map<String, String> mAliasInfo = new ConcurrentHashMap<>();

    private EGPluginManager() {
    }

    public final static EGPluginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * An empty name or a null class is ignored without notice. The class's own loader is kept so
     * the class can later be loaded again by name from that loader.
     */
    public void registerPlugin(String name, Class<? extends EGApiPlugin> clazz) {
        if (!TextUtils.isEmpty(name) && clazz != null) {
            ClassLoader classLoader = clazz.getClassLoader();
            PluginInfo pluginInfo = new PluginInfo(clazz.getName(), classLoader);
            mPluginInfo.put(name, pluginInfo);
        }
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a null alias or name throws
     * NullPointerException here.
     */
    public void registerPluginAlias(String alias, String name) {
        mAliasInfo.put(alias, name);
    }

    /**
     * Returns null in three cases: the name is unknown, the stored class name is empty, or loading
     * or instantiating fails, which is only logged. Class.newInstance is used, so a plugin class
     * needs an accessible no-argument constructor.
     */
    public EGApiPlugin getOrCreatePlugin(String name) {
        if (mAliasInfo.containsKey(name)) {
            name = mAliasInfo.get(name);
        }
        if (mPlugins.containsKey(name)) {
            return mPlugins.get(name);
        } else {
            PluginInfo info = mPluginInfo.get(name);
            if (info != null) {
                try {
                    String classStr = info.getClassName();
                    if (!TextUtils.isEmpty(classStr)) {
                        Class clazz = null;
                        ClassLoader classLoader = info.getClassLoader();
                        // Falls back to Class.forName when no loader was recorded;
                        // clazz.getClassLoader() can return null for bootstrap classes.
                        if (classLoader != null) {
                            clazz = classLoader.loadClass(classStr);
                        } else {
                            clazz = Class.forName(classStr);
                        }
                        EGApiPlugin plugin = (EGApiPlugin) clazz.newInstance();
                        // Cached under the resolved name, so later calls by name or by alias share
                        // this one instance.
                        mPlugins.put(name, plugin);
                        return plugin;
                    }
                } catch (Exception e) {
                    Log.e("ApiPlugin", "create plugin error:" + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Every plugin built so far gets each result, so each plugin must filter on requestCode
     * itself; ChooseImagePlugin, for example, acts only on 100 and 110.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("devuser_plugin", "onActivityResult in PluginManager, requestCode:" + requestCode);
        for (EGApiPlugin plugin : mPlugins.values()) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Holds what is needed to load a plugin class later: its fully qualified name and the loader
     * it came from.
     */
    static class PluginInfo {

        private String className;

        private ClassLoader classLoader;

        PluginInfo(String className, ClassLoader classLoader) {
            this.className = className;
            this.classLoader = classLoader;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public ClassLoader getClassLoader() {
            return classLoader;
        }

        public void setClassLoader(ClassLoader classLoader) {
            this.classLoader = classLoader;
        }

    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE the first time getInstance touches
     * this class, and class initialisation is thread-safe.
     */
    private static class SingletonHolder {
        static final EGPluginManager INSTANCE = new EGPluginManager();
    }

}
