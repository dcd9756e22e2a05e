/*
 * Process-wide singleton holding a DeviceInfo. getDeviceInfo returns null until injectDeviceInfo
 * supplies one, and each later injection replaces it.
 */
package com.alibaba.gov.android.common.manager.device;

public class DeviceInfoManager {
    public DeviceInfo mDeviceInfo;

    public static class DeviceInfoManagerHolder {
        /**
         * Created when the holder class is first initialized.
         */
        public final static DeviceInfoManager sInstance = new DeviceInfoManager();
    }

    public static DeviceInfoManager getInstance() {
        return DeviceInfoManagerHolder.sInstance;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public void injectDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }
}
