/*
 * Groups static helpers used across the tools code: a thread check, lenient number parsing,
 * reading config and environment services through RVProxy, page and app lookups, a raw-resource
 * reader and a render-event sender. The only shared state is a cached class used by the
 * thread-control start and end pair, loaded by name the first time either runs. Most helpers
 * return an empty value, a default or null instead of throwing when their input or a service is
 * missing.
 */
package com.alibaba.ariver.tools.utils;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用帮助类
 */
public class RVToolsCommonUtil {
    /**
     * 线程控制的class
     */
    private static Class<?> sTaskControlManagerClass;

    private RVToolsCommonUtil() {
    }

    /**
     * 是否在主线程中运行
     *
     * @return boolean
     */
    public static boolean isUiThread() {
        // Compares against the main looper's thread, so this is true only on the Android main
        // thread.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }


    /**
     * int值解析
     *
     * @param value
     * @param defaultValue
     * @return
     */
    public static int safeParseInt(String value, int defaultValue) {
        // Any parse failure, such as null, "12a" or a value beyond the int range, returns
        // defaultValue, while "42" gives 42.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * long值解析
     *
     * @param value
     * @param defaultValue
     * @return
     */
    public static long safeParseLong(String value, long defaultValue) {
        // Same as safeParseInt but for long, so "9999999999" parses here although it would
        // overflow an int.
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 线程控制
     *
     * @return
     */
    public static boolean isThreadControlOpen() {
        RVConfigService service = RVProxy.get(RVConfigService.class);
        if (service != null) {
            // Only the value yes, in any letter case, turns thread control on; an absent key falls
            // back to the empty default and reads as off.
            String threadControlEnable = service.getConfig("h5_doThreadControl_v2", "");
            return "yes".equalsIgnoreCase(threadControlEnable);
        }
        return false;
    }


    private static void loadTaskControlClassIfNeeded() {
        // The class is cached after the first successful lookup; if it is not found, the field
        // stays null and the lookup is retried on every later call.
        if (sTaskControlManagerClass == null) {
            try {
                sTaskControlManagerClass = Class.forName("com.alipay.mobile.framework.pipeline.TaskControlManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static void callThreadControlStart() {
        loadTaskControlClassIfNeeded();
        // Gets the singleton through a static getInstance with no arguments, then calls start on
        // it; nothing is invoked when no instance comes back.
        Object instance = RVToolsReflectUtils.callStaticMethod(sTaskControlManagerClass, "getInstance", null, null);
        if (instance != null) {
            RVToolsReflectUtils.callMethod(instance, "start", null, null);
        }
    }

    public static void callThreadControlEnd() {
        loadTaskControlClassIfNeeded();
        // Mirror of callThreadControlStart, invoking end on the same singleton.
        Object instance = RVToolsReflectUtils.callStaticMethod(sTaskControlManagerClass, "getInstance", null, null);
        if (instance != null) {
            RVToolsReflectUtils.callMethod(instance, "end", null, null);
        }
    }


    public static List<String> getAvailablePages(App app) {
        if (app == null) {
            return new ArrayList<>();
        }
        AppConfigModel configModel = app.getData(AppConfigModel.class);
        // Returns a new copy of the configured page list, so callers can modify it without
        // altering the app data. A null app, missing config or empty list yields an empty list.
        if (configModel != null && configModel.getPages() != null && configModel.getPages().size() > 0) {
            return new ArrayList<>(configModel.getPages());
        }
        return new ArrayList<>();
    }

    /**
     * 从page中获取url
     *
     * @param page
     * @return
     */
    public static String getPageUrl(Page page) {
        if (page == null) {
            return "";
        }
        String pageURI = page.getPageURI();
        // A null page or an empty URI gives an empty string; otherwise the result is whatever
        // UrlUtils.getHash returns for the page URI.
        return TextUtils.isEmpty(pageURI) ? "" : UrlUtils.getHash(pageURI);
    }

    /**
     * 非主进程时禁用保活
     *
     * @param app
     */
    public static void disableKeepAlive(App app) {
        if (app == null) {
            return;
        }
        if (app.getStartParams() == null) {
            return;
        }

        // Start params are left unchanged in the main process; in any other process
        // enableKeepAlive is forced to NO.
        if (ProcessUtils.isMainProcess()) {
            return;
        }
        app.getStartParams().putString("enableKeepAlive", "NO");
    }

    /**
     * 获取application
     *
     * @return
     */
    public static Application getApplicationContext() {
        RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
        return environmentService != null ? environmentService.getApplicationContext() : null;
    }

    /**
     * 读取raw文件内容
     *
     * @return
     */
    public static String readRawFile(int resId) {
        Context context = getApplicationContext();
        if (context == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            InputStream inputStream = context.getResources().openRawResource(resId);
            // Reads in 4096-byte chunks until read returns 0 or -1 at end of stream. Any
            // IOException makes the whole call return null.
            byte[] buffer = new byte[4096];
            int i = inputStream.read(buffer);

            while (i > 0) {
                baos.write(buffer, 0, i);
                i = inputStream.read(buffer);
            }
            inputStream.close();
        } catch (IOException e) {
            return null;
        }
        // Decodes the collected bytes with the platform default charset.
        return baos.toString();
    }


    public static void sendToRender(Page page, String event, JSONObject jsonObject) {
        // A null page is ignored silently.
        if (page == null) {
            return;
        }
        EngineUtils.sendToRender(page.getRender(), event, jsonObject, null);
    }

    /**
     * host
     *
     * @param url
     * @return
     */
    public static String getHost(String url) {
        // Returns whatever Uri reports as the host, which is null for a URL without an authority,
        // such as a relative path.
        return Uri.parse(url).getHost();
    }


    /**
     * 是否是当前app中的第一个页面
     *
     * @param page
     * @return
     */
    public static boolean isFirstPage(Page page) {
        // A null page, or a page with no app, counts as not first.
        return (page != null && page.getApp() != null && page.getApp().isFirstPage());
    }
}
