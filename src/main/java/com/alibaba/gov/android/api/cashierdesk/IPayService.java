/*
 * Payment channel that takes an access key in init and pays an order, optionally in a sandbox.
 */
package com.alibaba.gov.android.api.cashierdesk;

import android.app.Activity;

public interface IPayService {
    void init(String accessKey);
    void pay(Activity activity, String orderInfo, boolean isSandbox, IPayCallback callback);
}
