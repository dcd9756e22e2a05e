/*
 * Receives the scanned code's content as a string.
 */
package com.alibaba.gov.android.api.scan;


public interface IScanCodeListener {
    void onResult(String scanResult);
}
