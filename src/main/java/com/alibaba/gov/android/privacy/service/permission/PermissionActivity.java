/*
 * Runs permission requests through a short-lived activity, so the system permission dialog and the
 * settings pages have an Activity to report back to. The static entry points check the current
 * state first and answer directly when nothing needs to be asked. Otherwise they start this
 * activity, carrying the permissions and a mode flag as extras. checkPermission reads those extras
 * on creation or on a new intent, then either opens a settings page or asks the system. Results go
 * to the static listeners in PrivacyServiceHelper, and the activity finishes after each result.
 */
package com.alibaba.gov.android.privacy.service.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.privacy.service.permission.helper.OpenSettingPageHelper;
import com.alibaba.gov.android.privacy.service.permission.helper.PermissionHelper;
import com.alibaba.gov.android.privacy.service.permission.helper.PrivacyServiceHelper;

public class PermissionActivity extends Activity {

    private static final String TAG = PermissionActivity.class.getName();

    private static final String KEY_PERMISSIONS = "permissions";
    private static final String KEY_SHOULD_OPEN_SETTING_PAGE = "key_should_open_setting_page";
    private static final String KEY_OPEN_SETTING_DETAIL_PAGE = "key_open_setting_detail_page";

    /**
     * Request code for runtime requests; onRequestPermissionsResult ignores any other code.
     */
    private static final int REQUEST_CODE_COMMON_PERMISSION = 100;

    /**
     * A null or empty array counts as granted: onPermissionGranted fires and no activity is
     * started.
     */
    public static void request(Context context, String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            GLog.w(TAG, "permission is empty");
            permissionGranted();
            return;
        }

        if (PermissionHelper.checkPermissionGranted(context, permissions)) {
            permissionGranted();
        } else {
            requestPermissionsInternal(context, permissions, false);
        }
    }

    /**
     * 打开系统设置页申请权限，已授权时直接回调
     */
    public static void requestOpenSettingPage(final Context context, String permission) {
        if (TextUtils.isEmpty(permission)) {
            GLog.e(TAG, "permission is empty");
            return;
        }

        // When the settings check already passes, the open listener is told at once; otherwise the
        // single permission is wrapped in an array and sent in setting-page mode.
        if (OpenSettingPageHelper.checkPermissionGrantedInSettingPage(context, permission)) {
            PrivacyServiceHelper.sPermissionOpenListener.onPermissionOpened();
        } else {
            requestPermissionsInternal(context, new String[]{permission}, true);
        }
    }

    public static void requestSettingDetailPage(Context context) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_OPEN_SETTING_DETAIL_PAGE, true);
        // A context that is not an Activity, such as the Application, needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @param shouldOpenSettingPage 需要跳转系统设置页
     */
    private static void requestPermissionsInternal(Context context, String[] permissions, boolean shouldOpenSettingPage) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        intent.putExtra(KEY_SHOULD_OPEN_SETTING_PAGE, shouldOpenSettingPage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPermission();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkPermission();
    }

    private void checkPermission() {
        // The detail-page flag is checked first and takes precedence over any permissions extra.
        if (getIntent().getBooleanExtra(KEY_OPEN_SETTING_DETAIL_PAGE, false)) {
            OpenSettingPageHelper.openSettingPage(this, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            return;
        }

        String[] permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            GLog.i(TAG, "permission is empty");
            return;
        }

        if (getIntent().getBooleanExtra(KEY_SHOULD_OPEN_SETTING_PAGE, false)) {
            // Setting-page mode uses only the first permission, and requestOpenSettingPage always
            // sends exactly one.
            OpenSettingPageHelper.openSettingPage(this, permissions[0]);
        } else {
            // Below Android M nothing is requested here, so no permission result follows from this
            // branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, REQUEST_CODE_COMMON_PERMISSION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_COMMON_PERMISSION:
                // The rationale flag for each permission lets the overload choose between
                // shouldShowRational and onPermissionReject for a denied permission.
                boolean[] shouldShowRationale = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    shouldShowRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
                }
                onRequestPermissionsResult(permissions, grantResults, shouldShowRationale);
                break;
        }
    }

    /**
     * Stops at the first denied permission and reports only that one. Take three permissions where
     * the second is denied: the count stays at 1, the third is never checked, and
     * onPermissionGranted is not called. An empty result, which the system can deliver when a
     * request is interrupted, triggers no callback before the activity finishes.
     */
    private void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldShowRationale) {
        int grantedPermissionCount = 0;

        for (int i = 0, length = permissions.length; i < length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissionCount += 1;
            } else {
                if (shouldShowRationale[i]) {
                    if (PrivacyServiceHelper.sPermissionCallback != null) {
                        PrivacyServiceHelper.sPermissionCallback.shouldShowRational(permissions[i]);
                    }
                } else {
                    if (PrivacyServiceHelper.sPermissionCallback != null) {
                        PrivacyServiceHelper.sPermissionCallback.onPermissionReject(permissions[i]);
                    }
                }

                break;
            }
        }

        if (permissions.length > 0 && grantedPermissionCount == permissions.length) {
            permissionGranted();
        }

        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the request code to OpenSettingPageHelper so it can check the outcome of a
        // settings page this activity opened; the activity then closes.
        OpenSettingPageHelper.processResultAfterOpenSettingPage(this, requestCode);

        finish();
    }

    /**
     * Does nothing when no permission callback has been registered.
     */
    private static void permissionGranted() {
        if (PrivacyServiceHelper.sPermissionCallback != null) {
            PrivacyServiceHelper.sPermissionCallback.onPermissionGranted();
        }
    }

}
