/*
 * String forms of WeChat pay codes and their messages. WechatPayCallbackActivity matches the
 * success and cancel codes and uses the failed message for every other code.
 */
package com.alibaba.gov.android.pay.wechatpay;

public class WechatPayStatus {

    public static final String PAY_SUCCESS_CODE = "0";
    public static final String PAY_SUCCESS_MESSAGE = "支付成功";

    public static final String PAY_FAILED_CODE = "-1";
    public static final String PAY_FAILED_MSG = "支付失败";

    public static final String PAY_CANCELED_CODE = "-2";
    public static final String PAY_CANCELED_MESSAGE = "支付取消";
}
