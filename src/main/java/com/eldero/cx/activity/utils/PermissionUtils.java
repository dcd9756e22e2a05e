package com.eldero.cx.activity.utils;

/**
 * Permission checks and requests through the utility library's PermissionUtils. Permissions are
 * given as Manifest names or as its group names ("CAMERA", "STORAGE", ...).
 */
public class PermissionUtils {

    /** Told of the granted permissions, or of those denied for ever and those denied this time. */
    public interface PermissionCallback extends com.blankj.utilcode.util.PermissionUtils.FullCallback {
    }

    public static boolean hasPermission(String... permissions) {
        return com.blankj.utilcode.util.PermissionUtils.isGranted(permissions);
    }

    /** A request for the permissions: set its callback, then call request(). */
    public static com.blankj.utilcode.util.PermissionUtils permission(String... permissions) {
        return com.blankj.utilcode.util.PermissionUtils.permission(permissions);
    }

    public static void openAppSettings() {
        com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings();
    }
}
