/*
 * Reorders a set of module class names by priorities derived from a JSON asset that maps each
 * module to the modules it depends on. Each module starts at priority 1, and each dependency gains
 * the priority of the module that lists it, recursively, so dependencies end up with larger values
 * and load first. The state lives in static collections that are cleared on each call, so calls
 * must not overlap across threads.
 */
package com.alibaba.gov.android.launch.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.File2JsonUtil;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 模块优先级管理
 */
public class ModulePriorityManager {
    private static final String TAG = "ModulePriorityManager";
    private static final String PRIORITY_FILE_NAME = "alibaba_gov_launch_module_priority.json";
    private static final int DEFAULT_MODULE_PRIORITY = 1;

    /**
     * Holds the priorities for the current call only. It also holds dependency names that were not
     * in the input set.
     */
    private static final Map<String, Integer> sModulePriorityMap = new HashMap<>();

    /**
     * Modules on the current dependency recursion path.
     */
    private static final Set<String> sVisitingModules = new HashSet<>();

    /**
     * 根据module优先级排序处module服务
     */
    public static void parseModuleWithPriority(Set<String> modules) {
        // 初始化
        sModulePriorityMap.clear();
        parseModulePriorityInternal(modules);
        sortModuleByPriority(modules);
    }

    /**
     * 内部解析逻辑
     */
    private static void parseModulePriorityInternal(Set<String> modules) {
        // 1. 解析json文件
        String jsonStr = File2JsonUtil.convertAssertJsonFile2Json(PRIORITY_FILE_NAME);
        // Returning here leaves the map empty, so the sort step is skipped and the input order is
        // kept.
        if (TextUtils.isEmpty(jsonStr) || modules.isEmpty()) {
            return;
        }
        // 2. 解析出来的为key-value形式<moduleName,dependenciesModules>
        // 表示moduleName依赖了dependenciesModules
        JSONObject temp = JSON.parseObject(jsonStr);
        for (String module : modules) {
            if (TextUtils.isEmpty(module)) {
                continue;
            }
            // A module already raised as another module's dependency keeps its raised value
            // instead of being reset to 1.
            if (!sModulePriorityMap.containsKey(module)) {
                sModulePriorityMap.put(module, DEFAULT_MODULE_PRIORITY);
            }
            try {
                // 3. 按照模块的依赖模块计算模块优先级
                computeModuleDependenciesPriority(temp, module);
            } catch (Exception e) {
                GLog.e(TAG, e.getLocalizedMessage(), e);
            }

        }

    }

    /**
     * 模块依赖模块，依赖模块的优先级 + 模块的优先级
     */
    private static void computeModuleDependenciesPriority(JSONObject temp, String moduleName) {
        // A module with no entry in the file, or with an empty list, keeps its current value.
        JSONArray dependenciesModules = temp.getJSONArray(moduleName);
        if (dependenciesModules == null || dependenciesModules.isEmpty()) {
            return;
        }
        // Each dependency gains the current priority of the module needing it, so dependencies
        // sort earlier. For example, if A lists B, then B becomes 1 + 1 = 2. A dependency already
        // on the current recursion path is skipped, so a dependency cycle ends.
        sVisitingModules.add(moduleName);
        try {
            // Example with set {A, B}, where A lists B and B lists C: A's turn sets B to 2, then C
            // to 1 + 2 = 3. B's own turn adds B's 2 to C again, giving 5, so the final order is C,
            // B, A.
            for (String dependenciesModule : (List<String>) (List) dependenciesModules) {
                if (sVisitingModules.contains(dependenciesModule)) {
                    continue;
                }
                if (!sModulePriorityMap.containsKey(dependenciesModule)) {
                    sModulePriorityMap.put(dependenciesModule, DEFAULT_MODULE_PRIORITY);
                }
                // 依赖模块的优先级 + 模块自己的优先级
                sModulePriorityMap.put(dependenciesModule, getModulePriority(dependenciesModule) + getModulePriority(moduleName));
                // 递归计算依赖模块的优先级
                computeModuleDependenciesPriority(temp, dependenciesModule);
            }
        } finally {
            // Runs even when an exception escapes, so the path set is empty again before the next
            // top-level module.
            sVisitingModules.remove(moduleName);
        }
    }

    /**
     * Falls back to 1 for names not in the map.
     */
    private static int getModulePriority(String module) {
        Integer value = sModulePriorityMap.get(module);
        if (value == null) {
            value = DEFAULT_MODULE_PRIORITY;
        }
        return value;
    }

    private static void sortModuleByPriority(Set<String> modules) {
        // An empty map means no parsing took place, so the input order stands.
        if (sModulePriorityMap.isEmpty()) {
            return;
        }
        // 按照优先级数值从大到小排列，数值越大越先加载
        List<Map.Entry<String, Integer>> sortedList = new ArrayList<>(sModulePriorityMap.entrySet());
        Collections.sort(sortedList, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                // Compares in reverse to get descending order. Equal priorities keep HashMap
                // iteration order, which need not match the input order.
                return o2.getValue().compareTo(o1.getValue());
            }
        });
        // modules 按照顺序保存
        modules.clear();
        // The set is rebuilt from the map keys, so its new insertion order becomes the load order.
        for (Map.Entry<String, Integer> entry : sortedList) {
            modules.add(entry.getKey());
        }
    }


}
