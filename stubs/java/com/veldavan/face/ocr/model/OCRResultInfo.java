/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.model;

import com.veldavan.face.api.IDTUICallBack;

/** The answer of one OCR step: its code ("1000" recognized) and the texts of its message box. */
public class OCRResultInfo {
    public String code;
    public String errorMessage;
    public String title;
    public String message;
    public String okText;
    public String cancelText;
    public IDTUICallBack.MessageBoxCallBack callback;
}
