/*
 * Builds the JSON payloads shown in the debug tool. Each result holds a one-line "text" summary
 * with Chinese labels and a "detail" object; map arguments go into detail as fastjson strings
 * rather than nested objects, so readers must parse them again.
 */
package com.alibaba.gov.android.zwmonitor.consumer;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class DebugToolInfoFormatter {
    public static JSONObject getAppMonitorInfo(String actionType, String pageName, String module, String modulePoint, Map<String, String> properties, Map<String, String> bizInfo) {
        JSONObject info = new JSONObject();
        // String.format prints null arguments as "null", so a null module gives "module: null" in
        // the summary.
        info.put("text", String.format("功能调用日志: actionType: %s; module: %s; modulePoint: %s; 其他参数见详情", actionType, module, modulePoint));
        JSONObject detail = new JSONObject();
        detail.put("module", module);
        detail.put("modulePoint", modulePoint);
        detail.put("actionType", actionType);
        detail.put("globalProperty", JSON.toJSONString(properties));
        detail.put("bizInfo", JSON.toJSONString(bizInfo));
        info.put("detail", detail);
        return info;
    }

    public static JSONObject getUserOperationInfo(String actionType, String pageName, Map<String, String> actionInfo, Map<String, String> properties, Map<String, String> bizInfo) {
        JSONObject info = new JSONObject();
        // actionInfo appears both in the summary and in detail; a map {"actionName":"ok"} yields
        // "actionInfo: {"actionName":"ok"}" in the text.
        info.put("text", String.format("用户行为日志: actionType: %s; actionInfo: %s; 其他参数见详情", actionType, JSON.toJSONString(actionInfo)));
        JSONObject detail = new JSONObject();
        detail.put("actionType", actionType);
        detail.put("globalProperty", JSON.toJSONString(properties));
        detail.put("bizInfo", JSON.toJSONString(bizInfo));
        detail.put("actionInfo", JSON.toJSONString(actionInfo));
        // The pageName key is added only when the name is non-empty, so readers of detail must
        // treat it as optional.
        if (!TextUtils.isEmpty(pageName)) {
            detail.put("pageName", pageName);
        }
        info.put("detail", detail);
        return info;
    }
}
