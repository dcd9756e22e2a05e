/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.verify;

import com.veldavan.face.api.IDTUIListener;

/** The host's OCR listener. */
public interface IOcrResultCallback {
    void init();

    IDTUIListener getUiCustomListener();
}
