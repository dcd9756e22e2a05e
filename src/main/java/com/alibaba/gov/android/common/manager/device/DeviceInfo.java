/*
 * Mutable holder for a device identifier, with getter and setter; it starts null.
 */
package com.alibaba.gov.android.common.manager.device;

public class DeviceInfo {
    public String mDeviceId;
    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }
}
