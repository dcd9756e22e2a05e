/*
 * Receives a payment's result as string key-value pairs.
 */
package com.alibaba.gov.android.api.cashierdesk;

import java.util.Map;

public interface IPayCallback {
    void onPayResult(Map<String, String> result);
}
