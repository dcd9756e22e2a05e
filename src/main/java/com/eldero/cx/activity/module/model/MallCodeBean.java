/*
 * Read-only code record: check number, QR code path, total and an int status. checkNum and total
 * are Strings, so any math needs parsing first.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class MallCodeBean implements Serializable {
    private String checkNum;
    private String qRCodePath;
    private int status;
    private String total;

    public String getCheckNum() {
        return checkNum;
    }

    public String getQRCodePath() {
        return qRCodePath;
    }

    public int getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }
}
