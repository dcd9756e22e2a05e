package com.alibaba.gov.android.foundation.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * Asks for runtime permissions: grants at once when held, otherwise asks the user through the
 * permission service, whose screen reports the answer.
 */
public class PermissionHelper {
    private final Activity mActivity;
    private String[] mPermissions = new String[0];
    private PermissionCallback mCallback;

    private PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionHelper permission(String[] permissions) {
        mPermissions = permissions;
        return this;
    }

    public PermissionHelper callback(PermissionCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                    if (mCallback != null) {
                        mCallback.shouldShowRational(permission);
                    }
                } else {
                    IPermissionService service = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
                    service.requestPermissions(mActivity, mPermissions, mCallback);
                }
                return;
            }
        }
        if (mCallback != null) {
            mCallback.onPermissionGranted();
        }
    }
}
