/*
 * Lays out the capture rectangle once the camera surface size is known. In landscape it sets the
 * photo rect to half of the screen size's x and posts a MaskLayoutRunnable on that view. In
 * portrait it hands the preview size to initRectMaskUI.
 */
package com.veldavan.face.ocr.ui.Fragment;

import android.view.ViewGroup;

import com.veldavan.face.DTFSdkManager;
import com.veldavan.face.common.display.DisplayUtils;

public class RectLayoutRunnable implements Runnable {
    public final OCRTakePhotoFragment fragment;

    public final double previewWidth;

    public final double previewHeight;

    public RectLayoutRunnable(OCRTakePhotoFragment fragment, double previewWidth, double previewHeight) {
        this.fragment = fragment;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    @Override
    public void run() {
        float density = DisplayUtils.getScreenSize(DTFSdkManager.getInstance().getContext()).x;
        if (DTFSdkManager.getInstance().isLandscape()) {
            fragment.viewPhotoRect = fragment.getPhotoRect();
            ViewGroup.LayoutParams viewPhotoParams = fragment.viewPhotoRect.getLayoutParams();
            viewPhotoParams.width = (int) (density * (1.0d / 2.0d));
            fragment.viewPhotoRect.setLayoutParams(viewPhotoParams);
            fragment.viewPhotoRect.post(new MaskLayoutRunnable(this, density));
        } else {
            // The preview size is cut to whole pixels before it is passed on, so the aspect ratio
            // is computed from the rounded values.
            fragment.initRectMaskUI((int) this.previewWidth, (int) this.previewHeight, density);
        }
    }
}
