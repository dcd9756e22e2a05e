/*
 * Wraps the ATM analytics SDK in a lazily created singleton. initATM reads host, app key and
 * channel from the "atmConfig" entry of AppConfig and starts the SDK; only a complete config sets
 * isInitSuccess. Every other method checks that flag first and silently returns while it is false,
 * so calls made before a successful initATM are lost rather than queued.
 */
package com.alibaba.gov.android.zwmonitor;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;
import com.aliyun.atm.analytics.ATMAnalytics;
import com.aliyun.atm.analytics.ATMEvent;
import com.aliyun.atm.analytics.ATMPageTracker;

import java.util.HashMap;
import java.util.Map;

public class ATMHelper {
    private static final String TAG = "ATMHelper";
    private static ATMHelper instance;
    /**
     * Set only by initATM, after all of its SDK setup calls have returned; nothing resets it.
     */
    private boolean isInitSuccess = false;

    private ATMHelper() {

    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null, so later calls
     * return without synchronising.
     */
    public static ATMHelper getInstance() {
        if (instance == null) {
            synchronized (ATMHelper.class) {
                if (instance == null) {
                    instance = new ATMHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Fails with only a log line when the config entry is missing or not a JSONObject, or when any
     * of the three strings is null or empty; the SDK is then left untouched and isInitSuccess
     * stays false.
     */
    public void initATM() {
        Application application = ApplicationAgent.getApplication();
        Object object = AppConfig.getConfig("atmConfig");
        if (object instanceof JSONObject) {
            JSONObject atmConfig = (JSONObject) object;
            String atmServerHost = atmConfig.getString("atm_server_host");
            String atmAppKey = atmConfig.getString("atm_appkey");
            String atmChannel = atmConfig.getString("atm_channel");
            if (TextUtils.isEmpty(atmServerHost) ||
                    TextUtils.isEmpty(atmAppKey) ||
                    TextUtils.isEmpty(atmChannel)) {
                Log.e(TAG, "params error, serverHost = " + atmServerHost + ",appKey = " + atmAppKey + ",channel = " + atmChannel);
                return;
            }

            // 设置上报SDK上报url。仅仅在配置文件中存在配置项atm_server_host时，才需要调用此方法
            ATMAnalytics.setHost4Https(application, atmServerHost);
            ATMAnalytics.init(application, atmAppKey, "", PackageInfoUtil.getVersionName(), atmChannel);
            // Every event from the default tracker carries userAgent=android as a global property.
            ATMAnalytics.getDefaultTracker().setGlobalProperty("userAgent", "android");
            // Debug mode is switched on unconditionally, whatever the build type.
            ATMAnalytics.turnOnDebug(true);
            isInitSuccess = true;
        } else {
            Log.e(TAG, "atmConfig is null or atmConfig type is wrong");
        }
    }

    public void setGlobalProperty(String key, String value) {
        // Empty keys or values are dropped, so this cannot set a property to an empty string;
        // removeGlobalProperty is the way to clear one.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || !isInitSuccess) {
            return;
        }
        ATMAnalytics.getDefaultTracker().setGlobalProperty(key, value);
    }

    public void removeGlobalProperty(String key) {
        if (TextUtils.isEmpty(key) || !isInitSuccess) {
            return;
        }
        ATMAnalytics.getDefaultTracker().removeGlobalProperty(key);
    }

    public void updateUserAccount(String userNick, String userId) {
        // Both fields are required; if either one is empty, the account is not updated at all.
        if (TextUtils.isEmpty(userNick) || TextUtils.isEmpty(userId) || !isInitSuccess) {
            return;
        }
        ATMAnalytics.updateUserAccount(userNick, userId);
    }

    public void updatePageName(String pageName) {
        if (TextUtils.isEmpty(pageName) || !isInitSuccess) {
            return;
        }
        // The same string is passed for both page-name arguments of the SDK call.
        ATMPageTracker.getInstance().updatePageName(pageName, pageName);
    }

    public void traceCustomEvent(String module, String eventName, Map<String, String> eventArgs) {

        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(eventName) || !isInitSuccess) {
            return;
        }
        // This is the same event id that sendToATM uses for its custom events.
        int eventId = 65505;
        ATMAnalytics.getDefaultTracker()
                .sendEvent(buildEvent(eventId, module, eventName, eventArgs));
    }

    private ATMEvent buildEvent(int eventId, String module, String eventName,
                                Map<String, String> eventArgs) {
        // A null args map is replaced by an empty HashMap, so the event always carries a map.
        if (eventArgs == null) {
            eventArgs = new HashMap<>();
        }
        return new ATMEvent(eventId, module, eventName, eventArgs);
    }

    /**
     * 上报线上行为日志
     *
     * @param eventArgs 键值对事件详细参数
     */
    public void sendToATM(Map<String, String> eventArgs, String eventCode, String eventPage) {
        if (!isInitSuccess) {
            return;
        }
        // Unlike traceCustomEvent, no argument is checked here: null args, code or page go
        // straight into the event.
        ATMEvent atmEvent = new ATMEvent();
        atmEvent.setEventArgs(eventArgs);
        atmEvent.setEventCode(eventCode);
        // 自定义事件
        atmEvent.setEventId(65505);
        atmEvent.setPage(eventPage);
        ATMAnalytics.getDefaultTracker().sendEvent(atmEvent);
    }

    public void sendEvent(ATMEvent atmEvent) {
        if (!isInitSuccess) {
            return;
        }
        // The caller's event is sent exactly as built; only the init flag is checked.
        ATMAnalytics.getDefaultTracker().sendEvent(atmEvent);
    }

    /**
     * 页面开始
     *
     * @param pageName 页面名称
     */
    public void pageAppear(String pageName) {
        if (!isInitSuccess) {
            return;
        }
        // Unlike updatePageName, this does not check pageName for empty.
        ATMPageTracker.getInstance().pageAppear(pageName);
    }

    /**
     * 页面结束
     *
     * @param pageName 页面名称
     */
    public void pageDisAppear(String pageName) {
        if (!isInitSuccess) {
            return;
        }
        ATMPageTracker.getInstance().pageDisAppear(pageName);
    }
}
