/*
 * Forwards monitoring calls from the web page to the monitor service. It reads monitorType, picks
 * one of eight commit calls across the app-monitor and user-operation APIs, and passes module,
 * modulePoint and a string map built from bizInfo. Failure codes: 2 for a missing or unknown type,
 * 5 for a missing service, and 1 with the exception message for anything thrown while reading
 * fields or committing. Every field is read for every call, but each type passes on only the
 * fields it needs.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 *     自定义监控打点 Plugin
 * </p>
 * @desc 接收Web端调用参数示例
 * <pre>
 * {
 *     "monitorType": "success",  // monitorType : [success/fail/timeCost/count/pageIn/pageOut/click/exposure]
 *     "module": "module",     // 异常监控
 *     "modulePoint": "modulePoint",   // 异常监控
 *     "bizInfo": {"aa":"111"},    // 通用
 *
 *     "errorCode": "errorCode",   // with type:fail 异常监控
 *     "errorMsg": "errorMsg",    // with type:fail 异常监控
 *
 *     "count": 10,    // with type:count 自定义计数
 *     "timeCost": 1000000,    // with type:timeCost 耗时
 *     "pageName": "pageName",     // with type:pageIn/pageOut/click/exposure
 *     "actionName": "actionName"  // with type:click/exposure
 * }
 * </pre>
 *
 */
public class MonitorTracePlugin extends EGApiPlugin{

    private static final String TYPE_SUCCESS = "success";
    private static final String TYPE_FAIL = "fail";
    private static final String TYPE_COUNT = "count";
    private static final String TYPE_TIMECOST = "timeCost";
    private static final String TYPE_PAGE_IN = "pageIn";
    private static final String TYPE_PAGE_OUT = "pageOut";
    private static final String TYPE_CLICK = "click";
    private static final String TYPE_EXPOSURE = "exposure";

    @Override
    public void execute(JSONObject data, IJSCallback callback) {
        String monitorType = data.getString("monitorType");
        // This check runs before the service lookup, so a call without a type fails with code 2
        // without touching the monitor.
        if(TextUtils.isEmpty(monitorType)){
            callback.onFailure(2, "monitorType is null");
            return;
        }
        IZWMonitor monitor = ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if(monitor == null){
            callback.onFailure(5, "monitor is null");
            return;
        }
        try {
            String module = data.getString("module");
            String modulePoint = data.getString("modulePoint");
            String bizInfoStr = data.getString("bizInfo");
            // The map is never null. It stays empty when bizInfo is absent or can't be parsed.
            HashMap<String, String> bizInfo = new HashMap<>();
            // This inner try keeps a bad bizInfo from aborting the commit. A null or malformed
            // string ends in the catch, and the commit still goes ahead with whatever entries were
            // copied.
            try {
                JSONObject bizInfoJson = JSON.parseObject(bizInfoStr);
                for(Map.Entry<String,Object> obj : bizInfoJson.entrySet()){
                    // Values are turned into strings with String.valueOf. For example, {"aa":111}
                    // gives aa -> "111", a nested object becomes its JSON text, and a null value
                    // becomes "null".
                    bizInfo.put(obj.getKey(),String.valueOf(obj.getValue()));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            String errorCode = data.getString("errorCode");
            String errorMsg = data.getString("errorMsg");
            // count and timeCost are boxed values and are null when the field is absent.
            Integer count = data.getInteger("count");
            Long timeCost = data.getLong("timeCost");
            String pageName = data.getString("pageName");
            String actionName = data.getString("actionName");

            // Matching is exact and case-sensitive, so "Success" falls through to the unknown-type
            // branch.
            if(TextUtils.equals(monitorType, TYPE_SUCCESS)){  // 成功监控
                monitor.getAppMonitorApi().commitSuccess(module, modulePoint, bizInfo);
            }else if(TextUtils.equals(monitorType, TYPE_FAIL)){  // 异常监控
                monitor.getAppMonitorApi().commitFail(module, modulePoint, errorCode, errorMsg, bizInfo);
            }else if(TextUtils.equals(monitorType, TYPE_COUNT)){    // 计数
                monitor.getAppMonitorApi().commitCount(module, modulePoint, count, bizInfo);
            }else if(TextUtils.equals(monitorType, TYPE_TIMECOST)){ // 耗时
                monitor.getAppMonitorApi().commitTimeCost(module, modulePoint, timeCost, bizInfo);
            }else if(TextUtils.equals(monitorType,TYPE_PAGE_IN)){ // 页面进入
                monitor.getUserOperationApi().pageIn(pageName, bizInfo);
            }else if(TextUtils.equals(monitorType,TYPE_PAGE_OUT)){ // 页面退出
                monitor.getUserOperationApi().pageOut(pageName, bizInfo);
            }else if(TextUtils.equals(monitorType,TYPE_EXPOSURE)){ // 控件曝光
                monitor.getUserOperationApi().exposure(pageName, actionName, bizInfo);
            }else if(TextUtils.equals(monitorType,TYPE_CLICK)){ // 点击事件
                monitor.getUserOperationApi().click(pageName, actionName, bizInfo);
            }else {
                // Returning here skips onSuccess, so an unknown type produces exactly one
                // callback.
                callback.onFailure(2, "unknown monitorType: "+String.valueOf(monitorType));
                return;
            }
            // Success only means the chosen commit call returned without throwing.
            callback.onSuccess();
        }catch (Exception e){
            e.printStackTrace();
            callback.onFailure(1,e.getMessage());
            return;
        }
    }

}
