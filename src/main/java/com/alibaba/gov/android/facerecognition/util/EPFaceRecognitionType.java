/*
 * String keys that identify recognition methods; they are matched against configured "type" values
 * and against built-in class names.
 */
package com.alibaba.gov.android.facerecognition.util;

public class EPFaceRecognitionType {

    public static final String TYPE_ZIM_RECOGNITION = "ZimRecognition";

    public static final String TYPE_CTID_RECOGNITION = "CtidRecognition";
    public static final String TYPE_ALIPAY = "alipay";
    public static final String TYPE_KEXIN = "kexin";
    public static final String TYPE_NETID = "netId";

}
