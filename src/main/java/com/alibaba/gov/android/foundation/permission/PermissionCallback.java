package com.alibaba.gov.android.foundation.permission;


public interface PermissionCallback {
    void onPermissionGranted();
    void onPermissionReject(String permission);
    void shouldShowRational(String permission);
}
