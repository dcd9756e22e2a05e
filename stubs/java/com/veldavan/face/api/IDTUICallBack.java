/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.api;

/** What a screen of the SDK shows for the engine: its message box and the start and end of a verification. */
public interface IDTUICallBack {
    boolean onMessageBoxShow(String title, String message, String okText, String cancelText, String code, MessageBoxCallBack callBack);

    void onVerifyBegin();

    void onVerifyEnd();

    interface MessageBoxCallBack {
        void onOK();

        void onCancel();
    }
}
