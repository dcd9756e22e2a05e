/*
 * Turns monitoring callbacks into ATM analytics calls made through the ATMHelper singleton.
 * User-operation beans are routed by action type: app launch becomes a fixed-code event, page
 * entry and exit become page appear and disappear calls, and exposure and click become events
 * built by buildEvent. App-monitor beans are flattened into one string map and sent as a single
 * event whose code is the module point and whose page is the module.
 */
package com.alibaba.gov.android.zwmonitor.consumer;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.zwmonitor.IMonitorConsumer;
import com.alibaba.gov.android.api.zwmonitor.bean.AppMonitorBean;
import com.alibaba.gov.android.api.zwmonitor.bean.UserOperationBean;
import com.alibaba.gov.android.zwmonitor.ATMHelper;
import com.aliyun.atm.analytics.ATMEvent;

import java.util.HashMap;
import java.util.Map;

public class ATMMonitorConsumer implements IMonitorConsumer {
    protected static final int EVENT_ID_CLICK = 2101;
    protected static final int EVENT_ID_EXPOSURE = 2201;

    /**
     * Dispatches on the bean's action type; TextUtils.equals is null-safe, so a null type, like
     * any type outside the five below, matches no branch and nothing is sent.
     */
    @Override
    public void onUserOperationData(UserOperationBean bean) {
        // 应用启动
        if (TextUtils.equals(bean.getActionType(), "appIn")) {
            ATMEvent event = new ATMEvent();
            event.setEventArgs(bean.getBizInfo());
            event.setEventCode("appLaunch");
            event.setEventId(1013);
            ATMHelper.getInstance().sendEvent(event);
        }
        // 页面展示
        else if (TextUtils.equals(bean.getActionType(), "pageIn")) {
            // Page entry and exit forward only the page id; bizInfo and actionInfo are not passed
            // on for these two types.
            ATMHelper.getInstance().pageAppear(bean.getPageId());
        }
        // 页面隐藏
        else if (TextUtils.equals(bean.getActionType(), "pageOut")) {
            ATMHelper.getInstance().pageDisAppear(bean.getPageId());
        }
        // 曝光
        else if (TextUtils.equals(bean.getActionType(), "exposure")) {
            // Exposure and click take the "actionName" entry of actionInfo as the event's third
            // argument; the two branches differ only in event id.
            ATMHelper.getInstance().sendEvent(buildEvent(EVENT_ID_EXPOSURE,
                    bean.getPageId(),
                    (String) bean.getActionInfo().get("actionName"),
                    bean.getBizInfo()));
        }
        // 点击事件
        else if (TextUtils.equals(bean.getActionType(), "click")) {
            ATMHelper.getInstance().sendEvent(buildEvent(EVENT_ID_CLICK,
                    bean.getPageId(),
                    (String) bean.getActionInfo().get("actionName"),
                    bean.getBizInfo()));
        }
    }

    @Override
    public void onAppMonitorData(AppMonitorBean bean) {
        if (bean == null) return;
        // Every value is a string: actionInfo is serialised with fastjson, so a map {"a":"b"} is
        // stored as the text {"a":"b"}.
        Map<String, String> args = new HashMap<>();
        args.put("module", bean.getModule());
        args.put("modulePoint", bean.getModulePoint());
        args.put("actionType", bean.getActionType());
        args.put("actionInfo", JSON.toJSONString(bean.getActionInfo()));
        // bizInfo is merged last, so a bizInfo key named "module", "modulePoint", "actionType" or
        // "actionInfo" overwrites the value set above; a null bizInfo is skipped.
        if (bean.getBizInfo() != null) args.putAll(bean.getBizInfo());
        ATMEvent event = new ATMEvent();
        event.setEventArgs(args);
        event.setEventCode(bean.getModulePoint());
        event.setEventId(65505);
        event.setPage(bean.getModule());
        ATMHelper.getInstance().sendEvent(event);
    }

    /**
     * A null bizInfo is replaced with an empty map so the event always receives a non-null
     * argument map; a non-null map is passed on as the same object.
     */
    private ATMEvent buildEvent(int eventId, String page, String argG, Map<String, String> bizInfo) {
        Map<String, String> args = bizInfo;
        if (args == null) {
            args = new HashMap<>();
        }
        return new ATMEvent(eventId, page, argG, args);
    }
}
