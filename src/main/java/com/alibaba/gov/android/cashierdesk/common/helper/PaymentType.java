/*
 * String keys for the three payment types, matched against configured entries and built-in class
 * names.
 */
package com.alibaba.gov.android.cashierdesk.common.helper;

public class PaymentType {
    public static final String TYPE_ALIPAY = "AliPay";
    public static final String TYPE_UNION_PAY = "UnionPay";
    public static final String TYPE_WECHAT_PAY = "WeChatPay";
}
