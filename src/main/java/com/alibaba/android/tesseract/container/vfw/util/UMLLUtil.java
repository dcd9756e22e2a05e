/*
 * Each error method gathers template or event fields into JSON or map records inside a try block.
 * Any Throwable raised while gathering is caught and logged only by its message under TAG, so a
 * failure never reaches the caller. The info and UI-event methods have empty bodies.
 */
package com.alibaba.android.tesseract.container.vfw.util;

import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UMLLUtil {


    private static final String TAG = "UMLLUtil";

    public static void logInfoUltronTemplateDownload(String name, String reqUrl) {
    }

    /**
     * Builds one JSON object per failed template, and a null list leaves the array empty.
     */
    public static void logErrorUltronTemplateDownload(String name, String reqUrl, List<DynamicTemplate> errorTemplate) {
        try {
            JSONArray errorDetailList = new JSONArray();
            if (errorTemplate != null) {
                for (DynamicTemplate template : errorTemplate) {
                    JSONObject templateJSON = new JSONObject();
                    templateJSON.put("url", template.name);
                    templateJSON.put("version", template.version);
                    templateJSON.put("url", template.url);
                    errorDetailList.put(templateJSON);
                }
            }


        } catch (Throwable e) {
            // Logging only the message drops the stack trace, and catching Throwable also swallows
            // runtime errors such as a null template in the list.
            LogUtils.e(TAG, "logErrorUltronTemplateDownload", e.getMessage());
        }
    }

    public static void logInfoUltronTemplateRender(String name, String reqUrl, DXTemplateItem template) {
    }

    public static void logErrorUltronTemplateRender(String name, String reqUrl, DXTemplateItem template) {
        try {
            // args keeps the version as a boxed number, while uiArgs holds the same three fields
            // as strings, so the version is converted with String.valueOf.
            Map<String, Object> args = new HashMap<String, Object>(3);
            Map<String, String> uiArgs = new HashMap<String, String>(3);
            if (template != null) {
                args.put("name", template.name);
                args.put("version", template.version);
                args.put("url", template.templateUrl);

                uiArgs.put("name", template.name);
                uiArgs.put("version", String.valueOf(template.version));
                uiArgs.put("url", template.templateUrl);

            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "logErrorUltronTemplateRender", e.getMessage());
        }
    }

    /**
     * Collects the same name, version and URL fields as the render method, and a null template
     * leaves both maps empty.
     */
    public static void logErrorUltronTemplateBindData(String name, String reqUrl, DXTemplateItem template) {
        try {
            Map<String, Object> args = new HashMap<String, Object>(3);
            Map<String, String> uiArgs = new HashMap<String, String>(3);
            if (template != null) {
                args.put("name", template.name);
                args.put("version", template.version);
                args.put("url", template.templateUrl);

                uiArgs.put("name", template.name);
                uiArgs.put("version", String.valueOf(template.version));
                uiArgs.put("url", template.templateUrl);

            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "logErrorUltronTemplateBindData", e.getMessage());
        }
    }

    /**
     * Collects the same name, version and URL fields as the render method, and a null template
     * leaves both maps empty.
     */
    public static void logErrorUltronTemplateDowngrade(String name, String reqUrl, DXTemplateItem template) {
        try {
            Map<String, Object> args = new HashMap<String, Object>(3);
            Map<String, String> uiArgs = new HashMap<String, String>(3);
            if (template != null) {
                args.put("name", template.name);
                args.put("version", template.version);
                args.put("url", template.templateUrl);

                uiArgs.put("name", template.name);
                uiArgs.put("version", String.valueOf(template.version));
                uiArgs.put("url", template.templateUrl);

            }
        } catch (Throwable e) {
            LogUtils.e(TAG, "logErrorUltronTemplateDowngrade", e.getMessage());
        }
    }

    public static void logErrorUltronEvent(TesseractEvent ev) {
        // The null check comes before the try block, so a null event returns without logging
        // anything.
        if (ev == null) {
            return;
        }
        try {
            Map<String, Object> args = new HashMap<String, Object>(2);
            args.put("eventId", ev.getEventType());
            args.put("params", ev.getEventParams());

            Map<String, String> uiArgs = new HashMap<String, String>();
            uiArgs.put("eventId", ev.getEventType());
            // The params entry goes into the string map only when present, because converting it
            // with toString on null would throw.
            if (ev.getEventParams() != null) {
                uiArgs.put("params", ev.getEventParams().toString());
            }

        } catch (Throwable e) {
            LogUtils.e(TAG, "logErrorUltronEvent", e.getMessage());
        }
    }

    public static void logInfoUltronPostEvent(TesseractEvent ev) {

    }

    public static void logInfoUltronPageRefresh(String name, String pageUrl) {

    }

    public static void logUIEventAliUmbrellaUIEventExposure(String uiUpTimeUrl, String uiType) {

    }

    public static void logUIEventAliUmbrellaUIEventTouch(String uiUpTimeUrl, String uiType, Object params) {

    }
}
