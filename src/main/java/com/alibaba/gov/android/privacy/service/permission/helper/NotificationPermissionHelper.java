/*
 * Reports whether the user currently allows this app to post notifications, using the application
 * context held by ApplicationAgent.
 */
package com.alibaba.gov.android.privacy.service.permission.helper;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.gov.android.foundation.ApplicationAgent;

public class NotificationPermissionHelper {

    public static boolean notificationEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(ApplicationAgent.getApplication());
        return manager.areNotificationsEnabled();
    }
}
