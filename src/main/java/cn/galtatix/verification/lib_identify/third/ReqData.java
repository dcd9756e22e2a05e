/*
 * Mutable request envelope of app id, timestamp, nonce, request id, body and signature.
 */
package cn.galtatix.verification.lib_identify.third;

public class ReqData {
    public String appId ;
    public String timestamp ;
    public String nonce ;
    public String requestId ;
    public String body ;
    public String signature ;
}
