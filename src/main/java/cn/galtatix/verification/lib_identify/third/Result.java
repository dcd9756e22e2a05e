/*
 * Generic result with a code, data and message; code starts at -1.
 */
package cn.galtatix.verification.lib_identify.third;

public class Result<T> {
    public int code = -1;
    public T data;
    public String message;

}
