/*
 * Immutable QR code record: payload, ticket, expiry time and signature, all kept as strings
 * exactly as passed in.
 */
package cn.galtatix.verification.lib_identify.third;

public class QRCodeData {
    public final String payload;
    public final String ticket;
    public final String expireTime;
    public final String sign;

    public QRCodeData(String payload, String ticket, String expireTime, String sign) {
        this.payload = payload;
        this.ticket = ticket;
        this.expireTime = expireTime;
        this.sign = sign;
    }
}
