/*
 * Implements IPermissionService by storing the caller's callback or listener in
 * PrivacyServiceHelper's static fields, then calling the matching PermissionActivity entry point,
 * which reports through those fields. Each call replaces whatever an earlier call stored.
 */
package com.alibaba.gov.android.privacy.service.permission;

import android.content.Context;

import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionOpenListener;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.privacy.ISettingDetailOpenListener;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.privacy.service.permission.helper.PrivacyServiceHelper;

public class PermissionServiceImpl implements IPermissionService {

    private static final String TAG = "IPermissionService";

    @Override
    public void requestPermissions(final Context context, final String[] permissions, final IPermissionCallback permissionCallback) {
        // Must be stored before request runs, because a request that is empty or already granted
        // calls onPermissionGranted before it returns.
        PrivacyServiceHelper.sPermissionCallback = permissionCallback;
        PermissionActivity.request(context, permissions);
    }

    @Override
    public void openPermissionBySettingPage(Context context, String permission, IPermissionOpenListener permissionOpenListener) {
        GLog.i(TAG, "request permission: " + permission);
        PrivacyServiceHelper.sPermissionOpenListener = permissionOpenListener;
        PermissionActivity.requestOpenSettingPage(context, permission);
    }

    @Override
    public void openSettingDetailPage(Context context, ISettingDetailOpenListener settingDetailOpenListener) {
        PrivacyServiceHelper.sSettingDetailOpenListener = settingDetailOpenListener;
        PermissionActivity.requestSettingDetailPage(context);
    }
}
