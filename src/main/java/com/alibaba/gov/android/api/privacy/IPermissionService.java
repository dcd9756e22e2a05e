/*
 * Requests runtime permissions with a callback, opens the settings page for one permission with an
 * open listener, or opens a settings detail page and reports when it closes.
 */
package com.alibaba.gov.android.api.privacy;

import android.content.Context;

public interface IPermissionService {
    void requestPermissions(Context context, String[] permissions, IPermissionCallback permissionCallback);
    void openPermissionBySettingPage(Context context, String permission, IPermissionOpenListener permissionOpenListener);
    void openSettingDetailPage(Context context, ISettingDetailOpenListener settingDetailOpenListener);
}
