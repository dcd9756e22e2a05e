/*
 * Works out which platform the tools run under and whether the process belongs to one particular
 * host package. getPlatform caches its first non-empty answer in a static field. That answer is
 * the bound app's origin as converted by the environment service, or else the service's default
 * platform.
 */
package com.alibaba.ariver.tools.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tools.core.RVToolsManager;

/**
 * 侧面工具平台帮助类
 */
public class RVToolsPlatformUtil {
    /**
     * 平台缓存
     */
    private static String sPlatform = "";

    private RVToolsPlatformUtil() {
    }


    /**
     * 获取平台
     *
     * @return
     */
    public static String getPlatform() {
        // Once a non-empty platform is cached, it is returned without consulting any service;
        // empty results are not cached, so later calls try again.
        if (!TextUtils.isEmpty(sPlatform)) {
            return sPlatform;
        }
        RVToolsManager manager = RVProxy.get(RVToolsManager.class);
        if (manager == null) {
            return "";
        }
        AppModel appModel = manager.getBindApp().getData(AppModel.class);
        RVEnvironmentService envService = RVProxy.get(RVEnvironmentService.class);
        if (envService == null) {
            return "";
        }
        if (appModel != null && appModel.getAppInfoModel() != null) {
            // The origin conversion is tried first, and the service default is used only when that
            // gives null or empty.
            sPlatform = envService.convertPlatform(appModel.getAppInfoModel().getOrigin());
        }
        if (TextUtils.isEmpty(sPlatform)) {
            sPlatform = envService.defaultPlatform();
        }
        return sPlatform != null ? sPlatform : "";
    }

    /**
     * Returns false only when a context exists and its package name is readable but lacks a fixed
     * marker string. A missing context or an exception both count as inside.
     */
    public static boolean isInWallet() {
        Context context = ProcessUtils.getContext();
        if (context != null) {
            try {
                String packageName = context.getPackageName();
                if (packageName != null && packageName.contains("AlipayGphone")) {
                    return true;
                }
            } catch (Exception e) {
                RVLogger.e("RVToolsPlatformUtil", e);
                return true;
            }
            return false;
        }
        return true;
    }


}
