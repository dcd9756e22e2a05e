/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.ui.Fragment;

/** Second layout pass in landscape: lays the mask out once the photo rect has its new width. */
public class MaskLayoutRunnable implements Runnable {
    private final RectLayoutRunnable layout;
    private final float density;

    public MaskLayoutRunnable(RectLayoutRunnable layout, float density) {
        this.layout = layout;
        this.density = density;
    }

    @Override
    public void run() {
        layout.fragment.initRectMaskUI((int) layout.previewWidth, (int) layout.previewHeight, density);
    }
}
