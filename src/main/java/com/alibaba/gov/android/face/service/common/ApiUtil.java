/*
 * Forwards each face-service endpoint to EPFaceRecognitionApiUtil, so both modules use the same
 * URLs.
 */
package com.alibaba.gov.android.face.service.common;

import com.alibaba.gov.android.facerecognition.util.EPFaceRecognitionApiUtil;

/**
 * The face services' endpoints: the same account-center paths as the facerecognition module's.
 */
public class ApiUtil {

    public static String getCtidRecognitionApiUrl() {
        return EPFaceRecognitionApiUtil.getCtidRecognitionInitApiUrl();
    }

    public static String getCtidNotifyAuthResultApiUrl() {
        return EPFaceRecognitionApiUtil.getCtidNotifyAuthResultApiUrl();
    }

    /**
     * The without-token ZIM URL is the module's plain ZIM URL.
     */
    public static String getZimRecognitionApiWithoutTokenUrl() {
        return EPFaceRecognitionApiUtil.getZimRecognitionApiUrl();
    }

    /**
     * The with-token ZIM URL is the module's after-login init URL.
     */
    public static String getZimRecognitionApiWithTokenUrl() {
        return EPFaceRecognitionApiUtil.getZimRecognitionInitApiUrlAfterLogged();
    }
}
