/*
 * Supplies host app and device details, a log sink, a timestamp and config per service id to the
 * monitor.
 */
package com.alibaba.gov.android.api.zwmonitor;


public interface IHostApplication {
    String getAppKey();
    String getDeviceId();
    String getAppVersion();
    String getOSVersion();
    String getDeviceModel();
    void log(int level, String tag, String content);
    long getTimeStamp();
    String getConfig(String serviceId);
}
