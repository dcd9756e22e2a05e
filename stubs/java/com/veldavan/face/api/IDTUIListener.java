/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.api;

/** The host's texts and icons for the SDK's screens; an empty text keeps the SDK's own. */
public interface IDTUIListener {
    String onAlertTitle(String title);

    String onAlertMessage(String message);

    String onAlertCancelButton(String cancelText);

    String onAlertOKButton(String okText);

    boolean onIsPageScanCloseImageLeft();

    int onPageScanCloseImage();
}
