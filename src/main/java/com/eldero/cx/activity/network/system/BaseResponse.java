/*
 * Gson fills each field from the JSON key of the same name, so a missing key leaves the default
 * (0, false or null). ApiCallback decides success from code alone, and on failure takes its text
 * from msg, errorMSG and message, in that order.
 */
package com.eldero.cx.activity.network.system;

import java.io.Serializable;

/**
 * 接口返回的通用外壳: code 200 且 success 为成功; e 为真时数据在 encrypt 里 (加密文本), 否则在 result / data 里.
 */
public class BaseResponse<T> implements Serializable {
    private int code;
    private String message;
    private String msg;
    private String errorMSG;
    private boolean success;
    private boolean e;
    private boolean n;
    private String encrypt;
    private T result;
    private T data;
    /**
     * Paging numbers for list replies; only total has a getter.
     */
    private PageInfo pageInfo;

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

    /**
     * Reads the same e field as isE, under a longer name.
     */
    public boolean isEncrypted() {
        return e;
    }

    public boolean isN() {
        return n;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public T getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class PageInfo implements Serializable {
        private int total;
        private int pageNum;
        private int pageSize;

        public int getTotal() {
            return total;
        }
    }
}
