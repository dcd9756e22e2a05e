/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.verify;

import com.veldavan.face.verify.IOcrResultCallback;

/** Where the host leaves its OCR listener before opening the OCR screen. */
public class DTFOcrFacade {
    public static IOcrResultCallback ocrListener;
}
