/*
 * Monitoring entry point: init with the host app, set and remove global properties, get the user
 * operation and app monitor APIs, register consumers per service uri, trace custom events, update
 * the user account, and destroy.
 */
package com.alibaba.gov.android.api.zwmonitor;

import java.util.Map;

public interface IZWMonitor {
    void init(IHostApplication hostApplication);
    void setGlobalProperty(String key, String value);
    void removeGlobalProperty(String key);
    IUserOperationApi getUserOperationApi();
    IAppMonitorApi getAppMonitorApi();
    void registerMonitorConsumer(String serviceUri, IMonitorConsumer monitorConsumer);
    void traceCustomEvent(String module, String eventName, Map<String, String> eventArgs);
    void updateUserAccount(String userId, String account);
    void destroy();
}
