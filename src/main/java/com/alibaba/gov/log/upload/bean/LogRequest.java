package com.alibaba.gov.log.upload.bean;

/**
 * The log record that the gateway stores for an uploaded log file: whose device and user it came
 * from, when, and the uploaded file's URL.
 */
public class LogRequest {
    private String appId;
    private String deviceId;
    private String logContentUrls;
    private long time;
    private String userId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLogContentUrls() {
        return logContentUrls;
    }

    public void setLogContentUrls(String logContentUrls) {
        this.logContentUrls = logContentUrls;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
