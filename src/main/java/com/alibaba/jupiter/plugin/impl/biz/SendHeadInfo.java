package com.alibaba.jupiter.plugin.impl.biz;

/**
 * The upload server's answer: whether it succeeded and the uploaded file's address.
 */
public class SendHeadInfo {
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
