/*
 * Routes a decoded scan result. It first logs a click event to the monitor service if one is
 * available, then either hands the text to the static listener or opens the unsafe-link page.
 * Non-web text goes to the listener unchanged. A web link is checked against the black list and,
 * when the remote config switch is on, must also be on the white list. The listener field is
 * shared by all callers, so the last one set receives every result, and when none is set the
 * results are dropped.
 */
package com.alibaba.gov.android.scan.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.scan.UnsafeScanActivity;
import com.alibaba.gov.android.scan.service.ZWScanCode;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;

public class ZWScanCodeHelper {

    private static IScanCodeListener sScanCodeListener;

    public static void setScanCodeListener(IScanCodeListener scanCodeListener) {
        sScanCodeListener = scanCodeListener;
    }

    public static void notifyScanCodeResult(Context context, String scanCodeResult) {
        HashMap<String, String> params = new HashMap<>();
        params.put("operate_type", "10");
        params.put("visiturl", scanCodeResult);
        params.put("page_name", scanCodeResult);
        IZWMonitor monitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (monitor != null) {
            monitor.getUserOperationApi().click("Page_Scan", "scan_result_event", params);
        }
        if (TextUtils.isEmpty(scanCodeResult)) {
            if (null != sScanCodeListener) {
                sScanCodeListener.onResult(scanCodeResult);
            }
            return;
        }
        if (!scanCodeResult.startsWith("http") && !scanCodeResult.startsWith("https") ) {
            if (null != sScanCodeListener) {
                sScanCodeListener.onResult(scanCodeResult);
            }
            return;
        }
        if (ZWScanCode.getInstance().containsBlackUrl(scanCodeResult)) {
            Intent intent = new Intent(context, UnsafeScanActivity.class);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
        IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        // Without the config service the result is dropped: the listener is not called and no page
        // opens.
        if (configService == null) {
            return;
        }
        // Only the exact string "true" turns on white-list checking. Any other value, or null,
        // lets every link that is not on the black list through.
        if ("true".equals(configService.getConfig("scan_verify_open4android"))) {
            if (ZWScanCode.getInstance().containsWhiteUrl(scanCodeResult)) {
                if (null != sScanCodeListener) {
                    sScanCodeListener.onResult(scanCodeResult);
                }
            } else {
                Intent intent = new Intent(context, UnsafeScanActivity.class);
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } else {
            if (null != sScanCodeListener) {
                sScanCodeListener.onResult(scanCodeResult);
            }
        }
    }

}
