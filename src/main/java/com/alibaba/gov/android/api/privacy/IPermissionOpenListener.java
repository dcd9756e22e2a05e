/*
 * Told whether a permission was opened or rejected from the settings page.
 */
package com.alibaba.gov.android.api.privacy;

public interface IPermissionOpenListener {
    void onPermissionOpened();

    void onPermissionReject();
}
