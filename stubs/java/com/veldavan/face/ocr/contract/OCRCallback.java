/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.contract;

import android.graphics.Bitmap;

import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.OCRConst;

import com.veldavan.face.ocr.OCRTakePhotoPresenter;
import com.veldavan.face.ocr.model.OCRResultInfo;

/** What the OCR content screen asks of the flow. */
public interface OCRCallback {
    OCRConst.OCRStage getCurrentStage();

    /** Checks the name and number the user confirmed; answers one of OCRConst's codes. */
    String updateOcrInfo(OCRInfo info);

    /** Moves on to the next side; leaves a code in resultInfo when the current one is not done. */
    OCRConst.OCRStage nextStage(OCRResultInfo resultInfo);

    boolean checkPermission();

    void choosePhoto();

    OCRTakePhotoPresenter getOCRTakePhotoPresenter();

    void startOCRIdentify(Bitmap bitmap, String source);

    void onExit();
}
