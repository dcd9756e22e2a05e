/*
 * Receives an agree or disagree answer to a privacy prompt.
 */
package com.alibaba.gov.android.api.privacy;


public interface IPrivacyCallback {
    void onAgree();
    void onDisagree();
}
