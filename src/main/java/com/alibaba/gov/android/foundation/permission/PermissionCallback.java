package com.alibaba.gov.android.foundation.permission;

import com.alibaba.gov.android.api.privacy.IPermissionCallback;

public interface PermissionCallback extends IPermissionCallback {
    void onPermissionGranted();
    void onPermissionReject(String permission);
    void shouldShowRational(String permission);
}
