/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.content.impl;

import android.graphics.Bitmap;

/** Holds the camera's last preview frame; without the engine's camera there is none. */
public class DefaultOCRContentFragment {
    public Bitmap getPreviewFrame() {
        return null;
    }
}
