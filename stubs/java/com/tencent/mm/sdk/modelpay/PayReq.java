/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves. No WeChat on this
 * device: it is reported as not installed and no request is sent.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
