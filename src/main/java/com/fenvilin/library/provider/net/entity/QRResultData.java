/*
 * Response type extending BaseHttpResponse with a ResultData payload plus two strings,
 * netVoucherCode and qrData.
 */
package com.fenvilin.library.provider.net.entity;

import com.fenvilin.library.provider.net.response.BaseHttpResponse;

public class QRResultData extends BaseHttpResponse {

    public ResultData data;

    public String netVoucherCode;

    public String qrData;

    public ResultData getData() {
        return data;
    }

    public String getNetVoucherCode() {
        return netVoucherCode;
    }

    public String getQrData() {
        return qrData;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public void setNetVoucherCode(String netVoucherCode) {
        this.netVoucherCode = netVoucherCode;
    }

    public void setQrData(String qrData) {
        this.qrData = qrData;
    }

    @Override
    public String toString() {
        // Only data is printed; netVoucherCode, qrData and any inherited fields are left out.
        return "QRResultData{" +
                "data=" + data +
                '}';
    }
}
