/*
 * Carries the parameters of the config center's getAllConfig call in IGetConfigService: app,
 * device, network info, version, platform and user. Each field is a plain property with a getter
 * and setter and no checks, so an unset string stays null and an unset platform stays 0.
 */
package com.alibaba.gov.android.config.request.rpc.loadconfig;

/**
 * What the config center is told when the client asks for its configs.
 */
public class ConfigParam {
    private String appId;
    private String deviceId;
    private String networkInfo;
    private String version;
    /**
     * The platform is an int code; this class sets no allowed values for it.
     */
    private int platform;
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

    public String getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(String networkInfo) {
        this.networkInfo = networkInfo;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
