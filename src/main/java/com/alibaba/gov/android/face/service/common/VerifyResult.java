/*
 * Result codes and messages that the recognition services put into the string maps passed to
 * IFaceRecognitionCallback; codes are strings, "200" for success and negative values for cancel,
 * failure and network error.
 */
package com.alibaba.gov.android.face.service.common;

public class VerifyResult {

    /**
     * 认证结果
     */
    public static final String SUCCESS_RESULT_CODE = "200";   //认证成功结果码
    public static final String CANCELED_RESULT_CODE = "-2";  //认证取消结果码
    public static final String FAILED_RESULT_CODE = "-1";    //认证失败结果码
    public static final String NETWORK_ERROR_CODE = "-3";   //网络错误结果码

    public static final String MESSAGE_SUCCESS = "认证成功~";
    public static final String MESSAGE_CANCELED = "认证取消~";
    public static final String MESSAGE_FAILED = "认证失败~请重试";
    public static final String MESSAGE_NETWORK_ERROR = "网络错误~";
}
