package com.alibaba.gov.android.api.fingerprintgesture;

/**
 * IFingerprintAuthCallback
 *
 *
 */
public interface IFingerprintAuthCallback {

    /**
     * onCancel.
     */
    void onCancel();

    /**
     * onError.
     *
     * @param errorInfo info
     */
    void onError(String errorInfo);

    /**
     * onHelp.
     *
     * @param helpInfo info
     */
    void onHelp(String helpInfo);

    /**
     * onFailed.
     */
    void onFailed();

    /**
     * onSucceed.
     */
    void onSucceed();
}
