/*
 * Receives a result as a map of string keys to string values.
 */
package com.alibaba.gov.android.api.location;

import java.util.Map;

public interface OnResultListener {
    void onResult(Map<String, String> result);
}
