package com.alipay.face.api;

/** Stand-in for the Alipay ZIM face SDK (not served): the verification result code and message. */
public class ZIMResponse {
    public int code;
    public String reason;
}
