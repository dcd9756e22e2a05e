/*
 * Obtains first-screen timing by reflectively asking the page's WebView for start-up statistics
 * and passing it a ValueCallback. The "key:value;" string it returns is parsed into a map, from
 * which an end time is computed, and t2 is reported as that end time minus nxAppStartTime from the
 * bound app's scene params. This happens only in the wallet. Once those checks pass, failures such
 * as an empty reply, missing keys or a failed reflective call end in onError. A null page or
 * callback, or running outside the wallet, returns without calling either method.
 */
package com.alibaba.ariver.tools.biz.performance;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.utils.RVToolsPlatformUtil;
import com.alibaba.ariver.tools.utils.RVToolsReflectUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 性能监控类，目前主要关注的是首屏渲染耗时，即 t2
 */
public class RVToolsPerformanceHelper {

    private static final String LOG_TAG = "RVTools_RVToolsPerformanceHelper";

    private RVToolsPerformanceHelper() {

    }

    public interface PagePerformanceCallback {

        void onReceiveUcPerformanceData(Page page, long t2, Map<String, String> ucData);

        void onError(Throwable t);

    }

    /**
     * Example: "sc:100;sr:20;e0:130;e5:800" gives four entries. Items lacking a colon or with a
     * blank key or value are skipped. Parts after a second colon are dropped ("a:1:2" gives a→1),
     * and keys and values are stored untrimmed. Null input gives an empty map.
     */
    private static Map<String, String> parseUCData(String data) {
        Map<String, String> ucData = new HashMap<>();
        if (data == null) {
            return ucData;
        }
        String[] splits = data.split(";");
        for (String item : splits) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            String[] line = item.split(":");
            if (line.length >= 2 && !TextUtils.isEmpty(line[0].trim()) && !TextUtils.isEmpty(line[1].trim())) {
                ucData.put(line[0], line[1]);
            }
        }
        return ucData;
    }

    /**
     * 由 uc 提供的数据解析 uc 数据上报的首屏渲染耗时
     * 首屏耗时关键点 1：起始时间 （t0）： （e0 - sc）+ sr
     * 首屏耗时关键点 2：耗时时间 （t5）：e5
     * 首屏耗时 = t0 + t5
     */
    private static long calculateT2EndTimeFromUcData(Map<String, String> ucData, long defaultValue) {
        // A missing key makes parseLong get null and throw, so any incomplete data returns
        // defaultValue.
        try {
            long sc = Long.parseLong(ucData.get("sc"));
            long sr = Long.parseLong(ucData.get("sr"));
            long e0 = Long.parseLong(ucData.get("e0"));
            long e5 = Long.parseLong(ucData.get("e5"));
            // With the example above: 20 + 800 + (130 − 100) = 850.
            long t2EndTime = sr + e5 + (e0 - sc);
            RVLogger.d(LOG_TAG, "t2EndTimeInMills= " + t2EndTime + "ms");
            return t2EndTime;
        } catch (Throwable error) {
            RVLogger.e(LOG_TAG, error);
        }
        return defaultValue;
    }

    public static void registerPagePerformanceCallback(final Page page, final PagePerformanceCallback performanceCallback) {
        if (page == null || performanceCallback == null) {
            RVLogger.d(LOG_TAG, "page or performanceCallback is null");
            return;
        }

        if (!RVToolsPlatformUtil.isInWallet()) {
            RVLogger.d(LOG_TAG, "isInWallet = false");
            return;
        }

        // Read once at registration time; the later WebView callback subtracts this same value.
        final long appStartTime = RVProxy.get(RVToolsManager.class).getBindApp().getSceneParams().getLong("nxAppStartTime");
        RVLogger.d(LOG_TAG, "appStartTime= " + appStartTime + "ms");
        ValueCallback<String> ucDataCallBack = new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String data) {
                Map<String, String> ucData = parseUCData(data);
                // An empty map means the reply was null or unparseable; it is reported as an error
                // rather than computed.
                if (ucData.size() <= 0) {
                    performanceCallback.onError(new RuntimeException("ucData.size() <= 0"));
                    return;
                }
                long t2EndTime = calculateT2EndTimeFromUcData(ucData, -1);
                // The -1 default from a failed calculation falls into the error branch here.
                if (t2EndTime > 0) {
                    long t2 = t2EndTime - appStartTime;
                    RVLogger.d(LOG_TAG, "t2= " + t2 + "ms");
                    performanceCallback.onReceiveUcPerformanceData(page, t2, ucData);
                } else {
                    performanceCallback.onError(new RuntimeException("t2 <= 0"));
                }
            }
        };
        try {
            // Both calls go through reflection, so a page or WebView without these methods ends in
            // onError instead of crashing.
            Object webView = RVToolsReflectUtils.callMethod(page, "getWebView", null,
                    null);
            RVToolsReflectUtils.callMethod(webView, "getStartupPerformanceStatistics",
                    new Class[]{ValueCallback.class}, new Object[]{ucDataCallBack});

        } catch (Throwable e) {
            performanceCallback.onError(e);
            RVLogger.e(LOG_TAG, e);
        }
    }

}
