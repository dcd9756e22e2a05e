/*
 * Response type extending BaseHttpResponse with one ApplyData payload; toString prints only that
 * payload, not any inherited fields.
 */
package com.fenvilin.library.provider.net.entity;

import com.fenvilin.library.provider.net.response.BaseHttpResponse;

public class QRApplyData extends BaseHttpResponse {

    public ApplyData data;

    public ApplyData getData() {
        return data;
    }

    public void setData(ApplyData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "QRApplyData{" +
                "data=" + data +
                '}';
    }
}
