/*
 * Sends the user to system settings screens for overlay, notification, app detail and location
 * access, and tags each launch with its own request code. Later it maps a returned request code
 * back to a fresh state check. openSettingPage and getReqCode turn one settings string into both
 * the intent action and the code. processResultAfterOpenSettingPage reverses that mapping and
 * reports the outcome to the listeners kept as static fields of PrivacyServiceHelper. Outcomes
 * reach those listeners only if the launching activity passes its onActivityResult request code
 * into processResultAfterOpenSettingPage.
 */
package com.alibaba.gov.android.privacy.service.permission.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.gov.android.foundation.utils.PackageInfoUtil;

public class OpenSettingPageHelper {
    private static final String TAG = OpenSettingPageHelper.class.getName();

    /**
     * These codes must stay distinct from each other and from 0, which getReqCode returns for
     * unknown strings. That is how processResultAfterOpenSettingPage tells which settings screen
     * just closed.
     */
    private static final int REQUEST_CODE_OPEN_ALERT_WINDOW_PERMISSION = 101;
    private static final int REQUEST_CODE_OPEN_LOCATION_INFO_PERMISSION = 102;
    private static final int REQUEST_CODE_OPEN_NOTIFICATION_PERMISSION = 103;
    private static final int REQUEST_CODE_OPEN_SETTING_DETAILS_PERMISSION = 104;

    /**
     * The permission string is used directly as the intent action. The three package-scoped
     * screens get a package URI, location settings is launched as a bare action, and any other
     * string, or null, launches nothing. Example: APP_NOTIFICATION_SETTINGS gives code 103 and an
     * intent whose data is a package URI for this app.
     */
    public static void openSettingPage(Activity activity, String permission) {
        if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)
                || "android.settings.APP_NOTIFICATION_SETTINGS".equals(permission)
                || "android.settings.APPLICATION_DETAILS_SETTINGS".equals(permission)) {
            openSettingDetailPage(activity, permission, getReqCode(permission));
        }

        if ("android.settings.LOCATION_SOURCE_SETTINGS".equals(permission)) {
            startActivityForResult(activity, permission);
        }
    }

    /**
     * Unknown strings map to 0, which processResultAfterOpenSettingPage ignores. A switch on a
     * null string throws NullPointerException, but the shown caller passes only the four known
     * constants.
     */
    private static int getReqCode(String permission) {
        int reqCode = 0;
        switch (permission) {
            case "android.permission.SYSTEM_ALERT_WINDOW":
                reqCode = REQUEST_CODE_OPEN_ALERT_WINDOW_PERMISSION;
                break;
            case "android.settings.LOCATION_SOURCE_SETTINGS":
                reqCode = REQUEST_CODE_OPEN_LOCATION_INFO_PERMISSION;
                break;
            case "android.settings.APP_NOTIFICATION_SETTINGS":
                reqCode = REQUEST_CODE_OPEN_NOTIFICATION_PERMISSION;
                break;
            case "android.settings.APPLICATION_DETAILS_SETTINGS":
                reqCode = REQUEST_CODE_OPEN_SETTING_DETAILS_PERMISSION;
                break;
            default:
                break;
        }

        return reqCode;
    }

    private static void startActivityForResult(Activity activity, String permission) {
        Intent intent = new Intent(permission);
        activity.startActivityForResult(intent, getReqCode(permission));
    }

    private static void openSettingDetailPage(Activity activity, String permission, int reqCode) {
        Intent intent = new Intent();
        intent.setAction(permission);
        Uri uri = Uri.fromParts("package", PackageInfoUtil.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Re-checks the current state for the overlay, location and notification strings.
     * APPLICATION_DETAILS_SETTINGS and any other string yield false. The permission must be
     * non-null, since the first test calls equals on it. Unlike the result handler below, the
     * overlay case here uses hasAlertWindowPermission, without the API 26 window probe.
     */
    public static boolean checkPermissionGrantedInSettingPage(Context context, String permission) {
        boolean isPermissionGranted = false;
        if (permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
            isPermissionGranted = PermissionHelper.hasAlertWindowPermission(context);
        } else if (permission.equals("android.settings.LOCATION_SOURCE_SETTINGS")) {
            isPermissionGranted = PermissionHelper.isLocationEnabled(context);
        } else if ("android.settings.APP_NOTIFICATION_SETTINGS".equals(permission)) {
            isPermissionGranted = NotificationPermissionHelper.notificationEnabled();
        }
        return isPermissionGranted;
    }

    /**
     * Codes 101 to 103 each re-check their state and report opened or rejected to
     * sPermissionOpenListener. Code 104 only signals that the details page closed, with no state
     * check. A null listener, or any other code including 0, does nothing.
     */
    public static void processResultAfterOpenSettingPage(Activity activity, int requestCode) {
        if (requestCode == REQUEST_CODE_OPEN_ALERT_WINDOW_PERMISSION) {
            if (PrivacyServiceHelper.sPermissionOpenListener != null) {
                boolean permissionGranted = PermissionHelper
                        .hasAlertWindowPermissionOnActivityResult(activity);
                if (permissionGranted) {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionOpened();
                } else {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionReject();

                }
            }
        } else if (requestCode == REQUEST_CODE_OPEN_LOCATION_INFO_PERMISSION) {
            if (PrivacyServiceHelper.sPermissionOpenListener != null) {
                if (PermissionHelper.isLocationEnabled(activity)) {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionOpened();
                } else {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionReject();
                }
            }
        } else if (requestCode == REQUEST_CODE_OPEN_NOTIFICATION_PERMISSION) {
            if (PrivacyServiceHelper.sPermissionOpenListener != null) {
                if (NotificationPermissionHelper.notificationEnabled()) {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionOpened();
                } else {
                    PrivacyServiceHelper.sPermissionOpenListener.onPermissionReject();
                }
            }
        } else if (requestCode == REQUEST_CODE_OPEN_SETTING_DETAILS_PERMISSION) {
            if (PrivacyServiceHelper.sSettingDetailOpenListener != null) {
                PrivacyServiceHelper.sSettingDetailOpenListener.onSettingPageClosed();
            }
        }
    }
}
