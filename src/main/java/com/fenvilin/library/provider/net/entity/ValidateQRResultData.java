/*
 * Response type extending BaseHttpResponse that carries a CheckQRResultData payload in data;
 * toString prints just that payload, so base-class fields do not appear.
 */
package com.fenvilin.library.provider.net.entity;

import com.fenvilin.library.provider.net.response.BaseHttpResponse;

public class ValidateQRResultData extends BaseHttpResponse {

    public CheckQRResultData data;

    public CheckQRResultData getData() {
        return data;
    }

    public void setData(CheckQRResultData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ValidateQRResultData{" +
                "data=" + data +
                '}';
    }
}
