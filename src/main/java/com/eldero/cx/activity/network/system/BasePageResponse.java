/*
 * Gson fills each field from the JSON key of the same name. ApiCallback reads getCode to decide
 * success, and on failure takes its text from getMsg, getErrorMSG and getMessage, in that order.
 * Unlike BaseResponse, this class has no data or pageInfo field; the paging numbers sit inside
 * result.
 */
package com.eldero.cx.activity.network.system;

import java.io.Serializable;

/**
 * 分页接口的外壳: result 是 {@link BaseDataResponse} (当前页和分页信息), 加密时整页在 encrypt 里.
 */
public class BasePageResponse<T> implements Serializable {
    private int code;
    private String message;
    private String msg;
    private String errorMSG;
    private boolean success;
    private boolean e;
    private boolean n;
    private String encrypt;
    private BaseDataResponse<T> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorMSG() {
        return errorMSG;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isE() {
        return e;
    }

    public boolean isN() {
        return n;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public BaseDataResponse<T> getResult() {
        return result;
    }
}
