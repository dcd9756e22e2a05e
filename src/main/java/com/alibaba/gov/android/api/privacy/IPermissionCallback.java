/*
 * Told when permissions are granted, or which permission needs a rationale or was rejected.
 */
package com.alibaba.gov.android.api.privacy;


public interface IPermissionCallback {
    void onPermissionGranted();
    void shouldShowRational(String permission);
    void onPermissionReject(String permission);
}
