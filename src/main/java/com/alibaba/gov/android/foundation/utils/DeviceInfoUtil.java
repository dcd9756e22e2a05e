package com.alibaba.gov.android.foundation.utils;

import android.os.Build;

import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * Facts about the device.
 */
public class DeviceInfoUtil {

    public static String getDeviceId() {
        return DeviceUuidFactory.getUuid(ApplicationAgent.getApplication());
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
