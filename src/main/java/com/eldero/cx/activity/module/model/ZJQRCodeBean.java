/*
 * Wraps one string of QR code data, which is read and written through getQr_data and setQr_data.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;

public class ZJQRCodeBean implements Serializable {

    /**
     * qr_data :
     */

    private static final long serialVersionUID = 1L;

    private String qr_data;

    public String getQr_data() {
        return qr_data;
    }

    public void setQr_data(String qr_data) {
        this.qr_data = qr_data;
    }
}
