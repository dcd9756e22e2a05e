/*
 * Shows a payment-method chooser and returns the pay service for a payment type, both keyed by a
 * string.
 */
package com.alibaba.gov.android.api.cashierdesk;

import android.app.Activity;

public interface ICashierService {
    void show(Activity activity, OnPaymentSelectedListener listener);
    IPayService getPayService(String payType);

    interface OnPaymentSelectedListener {
        void onPaymentSelected(String payType);
    }
}
