/*
 * Holds a user id and two int flags, openCardSign and QRCodeSign. Both flags are 0 until set, and
 * the class neither checks nor interprets their values.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class ZJUserInfoBean implements Serializable {

    /**
     * userId :
     * openCardSign : 1 是
     * QRCodeSign : 1 是
     */

    private static final long serialVersionUID = 1L;

    private String userId;
    private int openCardSign;
    /**
     * The field name starts with capitals, so its accessors are getQRCodeSign and setQRCodeSign.
     */
    private int QRCodeSign;

    public int getOpenCardSign() {
        return openCardSign;
    }

    public void setOpenCardSign(int openCardSign) {
        this.openCardSign = openCardSign;
    }

    public int getQRCodeSign() {
        return QRCodeSign;
    }

    public void setQRCodeSign(int QRCodeSign) {
        this.QRCodeSign = QRCodeSign;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
