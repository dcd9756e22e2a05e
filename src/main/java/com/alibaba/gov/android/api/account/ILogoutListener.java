/*
 * Outcome of a logout: success, or failure with a message.
 */
package com.alibaba.gov.android.api.account;


public interface ILogoutListener {
    void onSuccess();
    void onFailed(String msg);
}
