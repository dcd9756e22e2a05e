/*
 * Generic holder pairing a result value with an error code and message.
 */
package cn.galtatix.verification.beans;

public class Result<R> {
    public R result;
    public String errCode;
    public String errMsg;
}
