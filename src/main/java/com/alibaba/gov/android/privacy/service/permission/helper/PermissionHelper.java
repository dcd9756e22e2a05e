/*
 * Answers permission questions for the privacy flow. Runtime permissions go through ContextCompat,
 * overlay permission takes one of three routes chosen by API level, and location state comes from
 * LocationUtil. When a system service or reflective call fails, the overlay checks log the
 * exception through GLog and return false instead of throwing.
 * hasAlertWindowPermissionOnActivityResult differs from hasAlertWindowPermission only on API level
 * 26, where it swaps canDrawOverlays for a live window probe.
 */
package com.alibaba.gov.android.privacy.service.permission.helper;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.LocationUtil;

import java.lang.reflect.Method;

public class PermissionHelper {

    /**
     * Stops at the first permission not granted, and an empty array returns true. Example: with
     * CAMERA granted and a location permission denied, the result is false and later entries are
     * not checked.
     */
    public static boolean checkPermissionGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            int code = ContextCompat.checkSelfPermission(context, permission);
            if (code != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static boolean hasAlertWindowPermission(Context context) {
        // From API 23 (M), the public Settings.canDrawOverlays answers; older releases fall back
        // to the reflective AppOps query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return hasAlertWindowPermissionBelowMarshmallow(context);
        }
    }

    public static boolean hasAlertWindowPermissionOnActivityResult(Context context) {
        int currentapi = Build.VERSION.SDK_INT;
        // Only API 26 takes the probe path. Levels 25 and below, and 27 and above, follow the same
        // split as hasAlertWindowPermission.
        if (currentapi == 26) {
            return hasAlertWindowPermissionForO(context);
        }

        if (currentapi >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return hasAlertWindowPermissionBelowMarshmallow(context);
        }
    }

    // Probes the overlay permission by actually adding and removing an empty window
    private static boolean hasAlertWindowPermissionForO(Context context) {
        try {
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (null == mgr) {
                return false;
            }

            View viewToAdd = new View(context);
            WindowManager.LayoutParams params = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The window has zero size and is neither focusable nor touchable, so it takes no
                // input during the moment it exists.
                params = new WindowManager.LayoutParams(
                        0,
                        0,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        -2);
            }else{
                params = new WindowManager.LayoutParams(
                        0,
                        0,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        -2);
            }
            viewToAdd.setLayoutParams(params);
            // addView throws when the overlay window is refused, and the catch turns that into
            // false. Reaching the final return true means the window was both added and removed.
            mgr.addView(viewToAdd, params);

            mgr.removeView(viewToAdd);
        } catch (Exception e) {
            GLog.e("hasPermissionForO e:" + e.toString());
            return false;
        }

        return true;
    }

    // Queries the hidden AppOpsManager.checkOp via reflection; op 24 is the system alert window op
    private static boolean hasAlertWindowPermissionBelowMarshmallow(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class<?> clazz = AppOpsManager.class;
            Method method = clazz.getMethod("checkOp", int.class, int.class, String.class);
            // Outside an incoming binder call, Binder.getCallingUid returns this process's own
            // uid, so the query concerns this app.
            Integer ret = (Integer) method.invoke(manager, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
            // A null result, a missing method and any reflection failure all give false.
            if (ret == null) {
                return false;
            }
            return ret == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            GLog.e("hasPermissionBelowMarshmallow e:" + e.toString());
            return false;
        }
    }

    public static boolean isLocationEnabled(Context context) {
        return LocationUtil.isLocationEnabled(context);
    }
}
