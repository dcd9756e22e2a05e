/*
 * Plain holder for one payment outcome: whether it succeeded, its message, and the payment channel
 * drawn from the PayType constants.
 */
package com.eldero.android.product.application.pay.model;

import com.eldero.android.product.application.pay.lib.EpSybJavaScript.PayType;

public class PayResponse {
    public boolean success;
    public String message;
    @PayType
    public int payType;

    public PayResponse(boolean success, String message, @PayType int payType) {
        this.success = success;
        this.message = message;
        this.payType = payType;
    }
}
