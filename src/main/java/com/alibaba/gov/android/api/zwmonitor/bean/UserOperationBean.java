/*
 * Read-only once built, because there are no setters: a bean is either filled in one go by the
 * long constructor or left with every field null or 0 by the empty one.
 */
package com.alibaba.gov.android.api.zwmonitor.bean;

import java.util.Map;

/**
 * One user operation (appIn, pageIn, pageOut, click, exposure...): on which page, when, by whom,
 * with the operation's details (actionInfo), the global properties and the business info.
 */
public class UserOperationBean {
    private String pageName;
    private String pageId;
    private String actionType;
    private String eventId;
    private String eventName;
    private long happenedTime;
    private String appId;
    private String appVersion;
    private String userId;
    private String deviceId;
    private String sessionId;
    private Map<String, String> actionInfo;
    private Map<String, String> globalProperty;
    private Map<String, String> bizInfo;

    public UserOperationBean() {
    }

    /**
     * Parameter names differ from the fields they fill: eventType goes to actionType, properties
     * to actionInfo, options to globalProperty and extension to bizInfo, so match arguments by
     * position when calling.
     */
    public UserOperationBean(String pageName, String pageId, String eventType, String eventId, String eventName,
                             long happenedTime, String appId, String appVersion, String userId,
                             String deviceId, String sessionId, Map<String, String> properties,
                             Map<String, String> options, Map<String, String> extension) {
        this.pageName = pageName;
        this.pageId = pageId;
        this.actionType = eventType;
        this.eventId = eventId;
        this.eventName = eventName;
        this.happenedTime = happenedTime;
        this.appId = appId;
        this.appVersion = appVersion;
        this.userId = userId;
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        // The maps are kept by reference, not copied, so later changes the caller makes to them
        // show in the bean and in every getter.
        this.actionInfo = properties;
        this.globalProperty = options;
        this.bizInfo = extension;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageId() {
        return pageId;
    }

    public String getActionType() {
        return actionType;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public long getHappenedTime() {
        return happenedTime;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, String> getActionInfo() {
        return actionInfo;
    }

    public Map<String, String> getGlobalProperty() {
        return globalProperty;
    }

    public Map<String, String> getBizInfo() {
        return bizInfo;
    }
}
