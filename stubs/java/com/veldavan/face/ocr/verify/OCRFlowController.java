/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.verify;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.ui.OCRActivity;

import com.veldavan.face.ocr.OCRTakePhotoPresenter;
import com.veldavan.face.ocr.content.impl.DefaultOCRContentFragment;
import com.veldavan.face.ocr.contract.OCRCallback;
import com.veldavan.face.ocr.contract.OCRContentView;
import com.veldavan.face.ocr.model.OCRResultInfo;

/**
 * The OCR flow: front side, back side, then the hand-over to liveness. The recognition engine is
 * not on this device, so no photo is recognized: each identification answers NOT_RECOGNIZED and
 * the flow never leaves the front side.
 */
public class OCRFlowController {
    /** The engine's answer for a photo it could not read. */
    public static final String NOT_RECOGNIZED = "Z5120";

    public OCRActivity activity;
    public DefaultOCRContentFragment contentFragment;
    public OCRContentView uiCallBack;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public OCRResultInfo pendingResult;
    public final long startTime = System.currentTimeMillis();
    public OCRConst.OCRStage stage = OCRConst.OCRStage.DTFOCRVerifyFront;
    public Bitmap photoBitmap;
    private boolean recognized = false;
    private final OCRTakePhotoPresenter presenter = new OCRTakePhotoPresenter(this);

    public final OCRCallback ocrCallback = new OCRCallback() {
        @Override
        public OCRConst.OCRStage getCurrentStage() {
            return stage;
        }

        @Override
        public String updateOcrInfo(OCRInfo info) {
            if (TextUtils.isEmpty(info.certName)) {
                return OCRConst.ocrCertNameEmpty;
            }
            if (TextUtils.isEmpty(info.certNo)) {
                return OCRConst.ocrCertNoInvalidEmpty;
            }
            if (!info.certNo.matches("\\d{17}[\\dXx]")) {
                return OCRConst.ocrCertNoInvalid;
            }
            return OCRConst.ocrInfoValid;
        }

        @Override
        public OCRConst.OCRStage nextStage(OCRResultInfo resultInfo) {
            if (!recognized) {
                resultInfo.code = stage == OCRConst.OCRStage.DTFOCRVerifyFront ? OCRConst.frontNotCompleted : OCRConst.backNotCompleted;
                return stage;
            }
            recognized = false;
            stage = stage == OCRConst.OCRStage.DTFOCRVerifyFront ? OCRConst.OCRStage.DTFOCRVerifyBack : OCRConst.OCRStage.DTFOCRVerifyTransition;
            return stage;
        }

        @Override
        public boolean checkPermission() {
            return activity.checkPermissions();
        }

        @Override
        public void choosePhoto() {
            activity.openGallery();
        }

        @Override
        public OCRTakePhotoPresenter getOCRTakePhotoPresenter() {
            return presenter;
        }

        @Override
        public void startOCRIdentify(Bitmap bitmap, String source) {
            recognized = false;
            OCRResultInfo result = new OCRResultInfo();
            result.code = NOT_RECOGNIZED;
            result.errorMessage = "not recognized";
            RecordService.getInstance().recordEvent(2, "ocrIdentify", "stage", String.valueOf(stage), "code", result.code);
            if (uiCallBack != null) {
                uiCallBack.onIdentityResult(null, result);
            }
        }

        @Override
        public void onExit() {
            activity.finish();
        }
    };

    /** Goes on to liveness after both sides; there is no liveness engine here either. */
    public void proceedVerify() {
        showError("Z7001");
    }

    /** Ends the OCR screen with the error code: not passed. */
    public void showError(String code) {
        RecordService.getInstance().recordEvent(4, "ocrError", "code", code);
        if (uiCallBack != null) {
            uiCallBack.onVerifyEnd();
        }
        activity.finish();
    }
}
