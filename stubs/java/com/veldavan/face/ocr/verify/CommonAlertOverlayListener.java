/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.verify;

import android.view.View;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.ui.overlay.OcrCommonOverlay;

/** The common box's buttons: each hides the box and hands the press to the caller's callback. */
public class CommonAlertOverlayListener {
    private final OcrCommonOverlay overlay;
    private final IDTUICallBack.MessageBoxCallBack callBack;

    public CommonAlertOverlayListener(OcrCommonOverlay overlay, IDTUICallBack.MessageBoxCallBack callBack) {
        this.overlay = overlay;
        this.callBack = callBack;
    }

    public void onConfirm() {
        overlay.setVisibility(View.INVISIBLE);
        if (callBack != null) {
            callBack.onOK();
        }
    }

    public void onCancel() {
        overlay.setVisibility(View.INVISIBLE);
        if (callBack != null) {
            callBack.onCancel();
        }
    }
}
