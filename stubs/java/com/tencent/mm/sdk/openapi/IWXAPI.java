/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves. No WeChat on this
 * device: it is reported as not installed and no request is sent.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
