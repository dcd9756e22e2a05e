package com.alibaba.gov.android.pay.unionpay;

import com.alibaba.gov.android.api.cashierdesk.IPayCallback;

/**
 * The payment in flight, handed from UnionpayService to UnionpayActivity.
 */
public class UnionpayHelper {
    public static IPayCallback sCallback;
    public static String sOrderInfo;
    public static boolean isSandbox;
}
