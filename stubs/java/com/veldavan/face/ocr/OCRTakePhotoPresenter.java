/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.SurfaceView;

import com.veldavan.face.ocr.ui.OCRActivity;

import com.veldavan.face.ocr.verify.OCRFlowController;
import com.veldavan.face.ocr.contract.OCRCallback;
import com.veldavan.face.ocr.contract.TakePhotoFragmentContract;

/**
 * Joins the take-photo page to the camera. The engine's camera is not in the tree: the preview
 * surface shows nothing, a shot holds no picture and there is no torch.
 */
public class OCRTakePhotoPresenter {
    private final OCRFlowController controller;
    private OCRCallback callback;

    public OCRTakePhotoPresenter(OCRFlowController controller) {
        this.controller = controller;
    }

    public void setCallback(OCRCallback callback) {
        this.callback = callback;
    }

    public void attachView(final Activity activity, final TakePhotoFragmentContract view) {
        view.setOCRCallback(new TakePhotoFragmentContract.OCRCallback() {
            @Override
            public void takePhoto() {
                view.setTakenPicture(null);
            }

            @Override
            public void onPhotoConfirmed(Bitmap bitmap, RectF cropRect) {
                ((OCRActivity) activity).onPhotoTaken(bitmap, cropRect, OCRConst.sourceCamera);
            }

            @Override
            public void onRetake() {
            }

            @Override
            public boolean switchFlash(boolean open) {
                return false;
            }

            @Override
            public OCRConst.OCRStage getStage() {
                return callback != null ? callback.getCurrentStage() : OCRConst.OCRStage.DTFOCRVerifyFront;
            }

            @Override
            public SurfaceView getSurfaceView() {
                return new SurfaceView(activity);
            }

            @Override
            public void onExit() {
                if (controller.uiCallBack != null) {
                    controller.uiCallBack.finishTakePhotoPage();
                }
            }
        });
    }
}
