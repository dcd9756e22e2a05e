package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

/**
 * Notification permission: whether the app may post notifications, and the one-time prompt that
 * leads to the system's notification settings when it may not.
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Asks once (per install) to turn notifications on; the listener gets the "later" answer. */
    public static void checkPermission(Context context, DialogInterface.OnClickListener onCancel) {
        AdCache.setNotificationChecked(true);
        if (isNotificationEnabled(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("开启通知，及时获取最新资讯")
                .setNegativeButton("暂不", onCancel)
                .setPositiveButton("去开启", (dialog, which) -> openNotificationSetting(context))
                .show();
    }

    public static void openNotificationSetting(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }
}
