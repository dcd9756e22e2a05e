/*
 * Static slots read by WechatPayCallbackActivity: the WeChat API it routes intents through and the
 * callback it reports pay results to.
 */
package com.alibaba.gov.android.pay.wechatpay;

import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WechatPayHelper {
    public static IWXAPI sWXApi;

    public static IPayCallback payCallback;
}
