/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.utils;

import android.text.TextUtils;

import com.veldavan.face.ocr.ui.overlay.OcrCommonOverlay;

public class ViewUtils {
    /** Puts the host's text for the box's code (when there is one) in the box. */
    public static void setDialogContent(OcrCommonOverlay overlay, String message) {
        if (overlay != null && !TextUtils.isEmpty(message)) {
            overlay.setMessageText(message, true);
        }
    }
}
