/*
 * Keeps one pending pair of granted and denied actions in static fields and requests the
 * permissions under REQUEST_CODE. YTBaseActivity forwards the answer to
 * onRequestPermissionsResult, which runs one of the two actions and clears both.
 */
package com.brinevik.mobile.biz.h5.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Asks for permissions and runs a plugin's action when they are granted (the host activity hands the answer back). */
public class PermissionHelper {
    public static final int REQUEST_CODE = 0x5948;
    private static Runnable onGranted;
    private static Runnable onDenied;

    /**
     * True only if every permission is granted. With no permissions passed, it returns true.
     */
    public static boolean isPermissionGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void runOnPermissionGranted(Activity activity, Runnable granted, Runnable denied, String... permissions) {
        // A second request before the first answer replaces the pending actions, so the first
        // caller's actions never run.
        onGranted = granted;
        onDenied = denied;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        // An empty result, which Android gives when the request is cancelled, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        Runnable action = granted ? onGranted : onDenied;
        // Both are cleared before the action runs, so the action can start a new request without
        // having its own actions wiped.
        onGranted = null;
        onDenied = null;
        if (action != null) action.run();
    }
}
