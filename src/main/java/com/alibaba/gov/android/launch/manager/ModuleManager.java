/*
 * Collects module service class names from the manifest meta-data and starts each one by
 * reflection. A meta-data entry whose value equals one of the marker strings has its key
 * registered as an internal or external class name, and ModulePriorityManager then reorders the
 * internal set. Each module's loadModule runs synchronously on the calling thread, internal
 * modules before external ones. After that, two background threads call loadModuleLazy on new
 * instances. MetaDataParse must have filled MetaDataInfo first, or no modules are found.
 */
package com.alibaba.gov.android.launch.manager;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.Thread.DefaultThreadFactory;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * <p>说明：模块加载管理类,负责加载模块。</p>
 * <p>
 * 1、负责收集模块，并按照合理的顺序加载模块<br>
 * 2、app启动流程中应该最后调用，放在框架初始化之后<br>
 * 3、框架初始话后，才能执行模块中得初始化工作<br>
 */
public class ModuleManager {
    private static final String TAG = "ModuleManager";
    /**
     * LinkedHashSet keeps registration order and drops duplicate class names. For the internal
     * set, computeModulePriority may replace that order.
     */
    private Set<String> mInternalModuleSet = new LinkedHashSet();
    private Set<String> mExternalModuleSet = new LinkedHashSet();
    /**
     * 接入组件methodata数据的key
     *
     * @deprecated please use {@link #KEY_INTERNAL_MODULE_SERVICE_NAME}
     */
    @Deprecated
    protected static final String KEY_MODULE_SERVICE = "zw_module_service";
    /**
     * 内部接入组件methodata数据的key
     */
    protected static final String KEY_INTERNAL_MODULE_SERVICE_NAME = "alibaba_gov_internal_module_service";
    /**
     * 外部接入组件methodata数据的key
     */
    protected static final String KEY_EXTERNAL_MODULE_SERVICE_NAME = "alibaba_gov_external_module_service";

    /**
     * Private, so the holder's instance is the only one.
     */
    private ModuleManager() {
    }

    /**
     * 封装管理实例
     */
    private static class ModuleManagerHolder {
        /**
         * Created when the holder class is first accessed, which the JVM does lazily and only
         * once.
         */
        private static ModuleManager sInstance = new ModuleManager();
    }

    /**
     * 获得单例的模块管理实例
     */
    public static ModuleManager getInstance() {
        return ModuleManagerHolder.sInstance;
    }


    /**
     * 加载所有模块
     *
     * @param context 上下文
     *                <p>
     *                装载模块
     *                1. 初始化各个ModuleApp
     *                2. 解析Manifest下的所有meta-data,解析配置好的各个模块的集成基类地址
     *                3. 反射创建模块初始化类，并调用
     *                4. 各个模块拿到Application之后，可以做一些自己的初始化工作。
     */
    public void loadModule(Context context) {
        parseModuleService();
        computeModulePriority();
        loadModuleImmediately();
        loadModuleLazy();
    }

    /**
     * 计算模块加载优先级
     */
    private void computeModulePriority() {
        // Only the internal set is reordered. Because the set is rebuilt from the priority map,
        // names that appear only as dependencies in the priority file can be added to it.
        ModulePriorityManager.parseModuleWithPriority(mInternalModuleSet);
    }

    /**
     * 按照优先级加载模块
     */
    private void loadModuleImmediately() {
        // Every internal module finishes loadModule before any external module starts.
        loadInternalModuleImmediately();
        loadExternalModuleImmediately();
    }


    /**
     * Each call starts its own thread, so internal and external lazy loading can interleave with
     * each other and with whatever the caller does next.
     */
    private void loadModuleLazy() {
        loadInternalModuleLazy();
        loadExternalModuleLazy();
    }

    /**
     * 立即加载内部模块
     */
    private void loadInternalModuleImmediately() {
        // Iterates in the set's current order, which is highest priority first once sorting has
        // happened.
        Iterator<String> it = mInternalModuleSet.iterator();
        while (it.hasNext()) {
            String service = it.next();
            try {
                // The class needs an accessible no-arg constructor. An Exception from loading,
                // construction or loadModule is logged, and the loop moves on to the next name.
                Class c = Class.forName(service);
                Object instance = c.newInstance();
                // A class that does not implement IModuleService is instantiated but otherwise
                // ignored.
                if (instance instanceof IModuleService) {
                    long startTime = System.currentTimeMillis();
                    ((IModuleService) instance).loadModule();
                    // The logged cost covers only loadModule, not class loading or construction.
                    GLog.i(TAG, "load internal module:" + service + " time cost:" + (System.currentTimeMillis() - startTime));
                }
            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * 立即加载外部模块
     */
    private void loadExternalModuleImmediately() {
        // Same steps as the internal pass, but this set keeps registration order because it is
        // never sorted.
        Iterator<String> it = mExternalModuleSet.iterator();
        while (it.hasNext()) {
            String service = it.next();
            try {
                Class c = Class.forName(service);
                Object instance = c.newInstance();
                if (instance instanceof IModuleService) {
                    long startTime = System.currentTimeMillis();
                    ((IModuleService) instance).loadModule();
                    GLog.i(TAG, "load external module:" + service + " time cost:" + (System.currentTimeMillis() - startTime));

                }
            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * 懒加载内部模块
     */
    private void loadInternalModuleLazy() {
        // Each lazy pass creates a new instance for every class, so loadModule and loadModuleLazy
        // run on different objects and instance fields do not carry over between them.
        new DefaultThreadFactory().newThread(new Runnable() {
            @Override
            public void run() {
                Iterator<String> it = mInternalModuleSet.iterator();
                while (it.hasNext()) {
                    String service = it.next();
                    try {
                        Class c = Class.forName(service);
                        Object instance = c.newInstance();
                        if (instance instanceof IModuleService) {
                            long startTime = System.currentTimeMillis();
                            ((IModuleService) instance).loadModuleLazy();
                            GLog.i(TAG, "load internal module lazily:" + service + " time cost:" + (System.currentTimeMillis() - startTime));
                        }
                    } catch (Exception e) {
                        // Exceptions with a null message are not logged here, unlike in the other
                        // passes.
                        if (e.getLocalizedMessage() != null) {
                            GLog.e(TAG, e.getLocalizedMessage(), e);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 懒加载外部模块
     */
    private void loadExternalModuleLazy() {
        new DefaultThreadFactory().newThread(new Runnable() {
            @Override
            public void run() {
                Iterator<String> it = mExternalModuleSet.iterator();
                while (it.hasNext()) {
                    String service = it.next();
                    try {
                        Class c = Class.forName(service);
                        Object instance = c.newInstance();
                        // The timer starts before the type check, so a class that is not an
                        // IModuleService is still logged, with a near-zero cost.
                        long startTime = System.currentTimeMillis();
                        if (instance instanceof IModuleService) {
                            ((IModuleService) instance).loadModuleLazy();
                        }
                        GLog.i(TAG, "load external module lazily:" + service + " time cost:" + (System.currentTimeMillis() - startTime));
                    } catch (Exception e) {
                        GLog.e(TAG, e.getLocalizedMessage(), e);
                    }
                }
            }
        }).start();
    }

    /**
     * 解析模块数据，并缓存
     */
    private void parseModuleService() {
        // Without cached meta-data nothing is registered, and every later step works on empty
        // sets.
        if (MetaDataInfo.getMetaData() != null) {
            Bundle metaDataObject = MetaDataInfo.getMetaData();
            Set<String> metaDataKeySet = metaDataObject.keySet();
            try {
                Iterator<String> it = metaDataKeySet.iterator();
                while (it.hasNext()) {
                    String service = it.next();
                    // Matching uses the value, not the key. A value equal to the internal or the
                    // deprecated marker registers the key as internal, the external marker
                    // registers it as external, and any other value, including non-string values,
                    // is ignored.
                    Object item = metaDataObject.get(service);
                    if (KEY_MODULE_SERVICE.equals(item) || KEY_INTERNAL_MODULE_SERVICE_NAME.equals(item)) {
                        registerInternalModule(service);
                    } else if (KEY_EXTERNAL_MODULE_SERVICE_NAME.equals(item)) {
                        registerExternalModule(service);
                    }
                }
            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * 将内部模块保存到内部模块列表
     */
    private void registerInternalModule(String service) {
        // Adding a name that is already present has no effect, and the name keeps its first
        // position.
        mInternalModuleSet.add(service);
    }

    /**
     * 将外部模块模块保存到外部模块列表
     */
    private void registerExternalModule(String service) {
        mExternalModuleSet.add(service);
    }

}
