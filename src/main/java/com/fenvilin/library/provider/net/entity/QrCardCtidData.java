/*
 * Response type extending BaseHttpResponse whose single added field is a CtidData payload;
 * toString shows only that payload, leaving out fields of the base class.
 */
package com.fenvilin.library.provider.net.entity;

import com.fenvilin.library.provider.net.response.BaseHttpResponse;

public class QrCardCtidData extends BaseHttpResponse {

    public CtidData data;

    public CtidData getData() {
        return data;
    }

    public void setData(CtidData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "QrCardCtidData{" +
                "data=" + data +
                '}';
    }
}
