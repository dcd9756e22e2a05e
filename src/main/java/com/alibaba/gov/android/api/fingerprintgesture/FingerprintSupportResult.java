package com.alibaba.gov.android.api.fingerprintgesture;

/**
 * FingerprintSupportResult
 *
 *
 */
public class FingerprintSupportResult {

    /**
     * 设备支持该类型认证功能
     */
    public final static int SUPPORTED = 00;

    /**
     * 不支持该类型认证
     */
    public final static int DEVICE_UNSUPPORTED = 01;

    /**
     * 不支持支持该类型认证，因为没有录入数据
     */
    public final static int SUPPORTED_WITHOUT_DATA = 02;

    /**
     * 不支持支持该类型认证，因为没有录入锁屏密码
     */
    public final static int SUPPORTED_WITHOUT_KEYGUARD = 03;
}
