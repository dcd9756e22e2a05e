/*
 * Holds the class-name registry for ApiPlugin implementations and one lazily created instance per
 * API class. registerPlugin must run for a class before getOrCreatePlugin can build it.
 * getOrCreatePlugin creates the instance by reflection, caches it and refreshes its context on
 * every lookup, and execute then runs an action and reports a refused one. updateCurrentPage
 * registers the singleton as the app's ActivityResultPoint, so activity results fan out to every
 * cached plugin.
 */
package com.ali.zw.jupiter.hybrid.plugin.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.activity.ActivityResultPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager implements ActivityResultPoint {

    private static final String TAG = "ApiPlugin";
    /**
     * Created instances keyed by API class. Only plugins that were built successfully are stored,
     * so a failed creation is tried again on the next lookup.
     */
    private final Map<String, ApiPlugin> mPlugins = new ConcurrentHashMap<>();
    /**
     * Registration info keyed by API class; registering again replaces the info but not an
     * instance already in mPlugins.
     */
    private final Map<String, PluginInfo> mPluginInfos = new ConcurrentHashMap<>();

    private Page mCurrentPage;
    private boolean mExtensionRegistered = false;

    /**
     * 描述：单例辅助
     */
    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is created when getInstance first touches this class, and JVM
         * class initialization makes that happen once.
         */
        static final PluginManager INSTANCE = new PluginManager();
    }

    private PluginManager() {
    }

    public static final PluginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * An empty apiClass or a null pluginClass is ignored without error.
     */
    public void registerPlugin(String apiClass, Class<? extends ApiPlugin> pluginClass) {
        if (!TextUtils.isEmpty(apiClass) && pluginClass != null) {
            ClassLoader classLoader = pluginClass.getClassLoader();
            PluginInfo pluginInfo = new PluginInfo(pluginClass.getName(), classLoader);
            mPluginInfos.put(apiClass, pluginInfo);
        }
    }

    public ApiPlugin getOrCreatePlugin(String apiClass, Context context, IJSContext webView) {
        ApiPlugin plugin = mPlugins.get(apiClass);

        // 先读缓存，没有缓存则创建
        if (null != plugin) {
            plugin.updateContext(context, webView);
            return plugin;
        } else {
            PluginInfo pluginInfo = mPluginInfos.get(apiClass);

            if (pluginInfo != null) {
                try {
                    String className = pluginInfo.getClassName();
                    if (!TextUtils.isEmpty(className)) {
                        ClassLoader classLoader = pluginInfo.getClassLoader();
                        Class targetClass;
                        // A null loader falls back to Class.forName with this class's own loader.
                        if (classLoader == null) {
                            targetClass = Class.forName(className);
                        } else {
                            targetClass = classLoader.loadClass(className);
                        }
                        // Needs an accessible no-argument constructor; any failure, including a
                        // type that is not an ApiPlugin, is logged and leaves plugin null.
                        plugin = (ApiPlugin) targetClass.newInstance();
                    }
                } catch (Exception e) {
                    RVLogger.e(TAG, "create plugin error:" + e.getMessage());
                }
            }

            if (null != plugin) {
                plugin.updateContext(context, webView);
                mPlugins.put(apiClass, plugin);
            }
            return plugin;
        }
    }

    public void execute(ApiPlugin plugin, String action, JSONObject value
            , IJSCallback callback) {
        // A false return is reported to the callback as code 3, with the plugin class and action
        // in the message; a true return leaves the reply to the plugin.
        if (!plugin.execute(action, value, callback)) {
            String errorMsg = "api plugin not found，apiClass:" + plugin.getClass()
                    + ", action:" + action;

            RVLogger.d(TAG, errorMsg);

            callback.onFailure(3, errorMsg);
        }
    }


    public void updateCurrentPage(Page page) {
        // App objects are compared by reference, so registration happens for the first page and
        // whenever the app changes, not for every page of the same app.
        if (mCurrentPage == null || mCurrentPage.getApp() != page.getApp()) {
            RVProxy.get(RVExtensionService.class).getExtensionManager().registerExtensionByPoint(page.getApp(), ActivityResultPoint.class, getInstance());
        }

        mCurrentPage = page;
    }

    public Page getCurrentPage(){
        return mCurrentPage;
    }

    @Override
    public void onActivityResult(int requestCode, int resumeCode, Intent data) {
        RVLogger.d("yuanchang_plugin", "onActivityResult in PluginManager, requestCode:" + requestCode);
        // Every cached plugin receives every result regardless of requestCode; filtering is left
        // to the plugins.
        for (ApiPlugin plugin : mPlugins.values()) {
            plugin.onActivityResult(requestCode, resumeCode, data);
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    /**
     * Plain holder for the class name and loader saved by registerPlugin.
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
}
