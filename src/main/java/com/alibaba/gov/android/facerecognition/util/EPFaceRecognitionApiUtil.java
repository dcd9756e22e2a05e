/*
 * Builds the verification endpoint URLs by appending fixed paths to the "baseHost" configuration
 * value. The Ctid and Zim initialisation getters return the same path, and so do their logged-in
 * variants.
 */
package com.alibaba.gov.android.facerecognition.util;

import com.alibaba.gov.android.common.config.AppConfig;

public class EPFaceRecognitionApiUtil {

    private static String getBaseUrl() {
        // The value is read on every call, so a configuration change applies to the next URL
        // built.
        String baseUrl = AppConfig.getString("baseHost");
        return baseUrl;
    }

    /**
     * Ctid人脸识别初始化的url
     */
    public static String getCtidRecognitionInitApiUrl() {
        String baseUrl = getBaseUrl();
        return baseUrl + "/uc/verify/faceInit";
    }


    /**
     * 通知认证结果返回的url
     */
    public static String getCtidNotifyAuthResultApiUrl() {
        String baseUrl = getBaseUrl();
        return baseUrl + "/uc/verify/faceResult";
    }

    /**
     * 支付宝人脸识别
     */
    public static String getZimRecognitionApiUrl() {
        String baseUrl = getBaseUrl();
        return baseUrl + "/uc/verify/faceInit";
    }

    public static String getCtidRecognitionInitApiUrlAfterLogged() {
        return getBaseUrl() + "/uc/verify/faceInitLogged";
    }

    public static String getZimRecognitionInitApiUrlAfterLogged() {
        return getBaseUrl() + "/uc/verify/faceInitLogged";
    }

    public static String getNetIdCardAuth() {
        return getBaseUrl() + "/uc/verify/netIdCardAuth";
    }

}
