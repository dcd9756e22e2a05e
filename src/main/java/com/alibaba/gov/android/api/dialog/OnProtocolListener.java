/*
 * Reports whether the user agreed to or cancelled an agreement.
 */
package com.alibaba.gov.android.api.dialog;


public interface OnProtocolListener {
    void onCancel();
    void onAgree();
}
