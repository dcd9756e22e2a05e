package com.alipay.face.api;

import android.app.Activity;

import java.util.List;

/** Stand-in for the Alipay ZIM face SDK (not served): hooks for the scan page's texts and permissions. */
public interface ZIMUICustomListener {
    String onAlertCancelButton(String s);

    String onAlertMessage(String s);

    String onAlertOKButton(String s);

    String onAlertTitle(String s);

    boolean onPermissionRequest(Activity activity, List<String> list, String s);

    int onPageScanCloseImage();

    boolean onIsPageScanCloseImageLeft();
}
