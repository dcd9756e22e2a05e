/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.contract;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.SurfaceView;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.ocr.OCRConst;

/** The take-photo page and what it asks of the camera. */
public interface TakePhotoFragmentContract extends IDTUICallBack {
    void setOCRCallback(OCRCallback callback);

    void setTakenPicture(Bitmap bitmap);

    void onSurfaceChanged(double width, double height);

    interface OCRCallback {
        void takePhoto();

        void onPhotoConfirmed(Bitmap bitmap, RectF cropRect);

        void onRetake();

        boolean switchFlash(boolean open);

        OCRConst.OCRStage getStage();

        SurfaceView getSurfaceView();

        void onExit();
    }
}
