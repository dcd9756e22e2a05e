/*
 * Event bean that extends UserOperationBean with two more string fields, module and modulePoint,
 * each with a getter and setter. It is either created empty and filled through setters, or fully
 * populated through the long constructor.
 */
package com.alibaba.gov.android.api.zwmonitor.bean;

import java.util.Map;

/**
 * 事件的承载bean
 */
public class AppMonitorBean extends UserOperationBean {

    private String module;
    private String modulePoint;

    public AppMonitorBean() {
        super();
    }

    public AppMonitorBean(String pageName, String pageId, String eventType, String eventId, String eventName,
                          long happenedTime, String appId, String appVersion, String userId,
                          String deviceId, String sessionId, Map<String, String> properties,
                          Map<String, String> options, Map<String, String> extension, String module, String modulePoint) {
        // The first fourteen arguments go to the UserOperationBean constructor in the same order;
        // only module and modulePoint are kept in this class.
        super(pageName, pageId, eventType, eventId, eventName,
                happenedTime, appId, appVersion, userId,
                deviceId, sessionId, properties,
                options, extension);
        this.module = module;
        this.modulePoint = modulePoint;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getModulePoint() {
        return modulePoint;
    }

    public void setModulePoint(String modulePoint) {
        this.modulePoint = modulePoint;
    }
}
