/*
 * Reports which identity check the user picked: network ID card or face.
 */
package com.alibaba.gov.android.api.dialog;


public interface OnAuthenticationListener {
    void onNetIdCard();
    void onFace();
}
