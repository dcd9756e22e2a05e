/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.verify;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.veldavan.face.api.IDTUICallBack;

/** The no-camera-permission box: "settings" opens the app's settings page, "refuse" ends the OCR screen. */
public class OCRPermissionListener implements IDTUICallBack.MessageBoxCallBack {
    private final OCRFlowController controller;

    public OCRPermissionListener(OCRFlowController controller) {
        this.controller = controller;
    }

    @Override
    public void onOK() {
        controller.activity.waitingForFocus = true;
        controller.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", controller.activity.getPackageName(), null)));
    }

    @Override
    public void onCancel() {
        controller.showError("Z1019");
    }
}
