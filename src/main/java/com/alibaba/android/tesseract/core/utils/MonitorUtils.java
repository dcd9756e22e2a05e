/*
 * Reports click, exposure and custom events to the monitor service found through the service
 * manager. Nothing is sent when that service is absent. JSON arguments are flattened to string
 * maps first. The two failure helpers fill in error fields and send them as the custom event
 * "Page_Load_Failure".
 */
package com.alibaba.android.tesseract.core.utils;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MonitorUtils {

    public static void traceClickEvent(String pageName, String aspm, JSONObject args) {
        IZWMonitor service = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (service == null) {
            return;
        }
        service.getUserOperationApi().click(pageName, aspm, MonitorUtils.jsonToMap(args));
    }

    public static void traceExposureEvent(String pageName, String aspm, JSONObject args) {
        IZWMonitor service = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (service == null) {
            return;
        }
        service.getUserOperationApi().exposure(pageName, aspm, MonitorUtils.jsonToMap(args));
    }

    public static void traceCustomEvent(String pageName, String eventName, Map<String, String> args) {
        IZWMonitor service = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (service == null) {
            return;
        }
        service.traceCustomEvent(pageName, eventName, args);
    }

    /**
     * A null map is replaced by a new one. A non-null map from the caller is changed in place.
     * ErrorMsg is added only when it is non-empty.
     */
    public static void tracePageLoadFail(String pageName, String errorCode, String errorMsg,
            Map<String, String> otherInfo) {
        if (otherInfo == null) {
            otherInfo = new HashMap<>();
        }
        otherInfo.put("ErrorCode", errorCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            otherInfo.put("ErrorMsg", errorMsg);
        }
        MonitorUtils.traceCustomEvent(pageName, "Page_Load_Failure", otherInfo);
    }

    public static void traceEventNotFound(String pageName, TesseractEvent event) {
        final Map properties = new HashMap<>();
        if (event == null) {
            properties.put("ErrorMsg", "event null");
        }
        properties.put("ErrorCode", "EVENT_NOT_FOUND");
        // With a null event the first getter throws and the catch logs it, so the report goes out
        // with only ErrorMsg and ErrorCode. If only the params getter throws, eventId is still
        // kept.
        try {
            properties.put("eventId", event.getEventType());
            properties.put("params", event.getEventParams());
        } catch (Throwable e) {
            LogUtils.e("MonitorUtils", "logErrorUltronEvent", e.getMessage());
        }
        traceCustomEvent(pageName, "Page_Load_Failure", properties);
    }

    public static void commit(String path, Map<String, String> args) {
    }

    /**
     * Never returns null. A null input gives an empty map, null values become "", and other values
     * go through String.valueOf, so the number 3 becomes "3".
     */
    public static HashMap<String, String> jsonToMap(JSONObject args) {
        HashMap<String, String> arg = new HashMap<>();
        if (args == null) {
            return arg;
        }
        Set<Map.Entry<String, Object>> entries = args.entrySet();
        for (Map.Entry<String, Object> temp : entries) {
            String key = temp.getKey();
            String value;
            Object o = temp.getValue();
            if (o == null) {
                value = "";
            } else {
                value = String.valueOf(o);
            }
            arg.put(key, value);
        }
        return arg;
    }
}
