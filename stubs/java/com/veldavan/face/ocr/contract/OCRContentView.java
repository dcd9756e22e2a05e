/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.contract;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.veldavan.face.api.IDTBaseOCRUICallBack;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.OCRConst;

import com.veldavan.face.ocr.model.OCRResultInfo;

/** The OCR content screen and the parts it is built of. */
public interface OCRContentView extends IDTBaseOCRUICallBack {
    void setOCRCallback(OCRCallback callback);

    void onPermissionGranted();

    void onPhotoTakenCompleted(Bitmap bitmap, RectF rect, String source);

    void onIdentityResult(OCRInfo info, OCRResultInfo result);

    void finishTakePhotoPage();

    void showLoading();

    void hideLoading();

    interface GuideStageView {
        void setStage(OCRConst.OCRStage stage);
    }

    interface OCRInfoView {
        void setInfo(String name, String certNo);

        OCRInfo getInfo();
    }

    interface BottomButtonView {
        void setButtonText(String text, boolean enable);

        void setOnClickListener(View.OnClickListener listener);
    }

    interface CardPhotoView {
        void setOnClickListener(OcrPhotoClickListener listener);

        void showPhoto(boolean isFront, Bitmap bitmap);

        interface OcrPhotoClickListener {
            void onPhotoClick();

            void onPhotoRequired();
        }
    }

    interface OcrTitleContract {
        void setOnClickListener(View.OnClickListener listener);
    }

    interface OcrPhotoSourceContract {
        void setPhotoSourceChooseClickListener(PhotoSourceClickListener listener);

        interface PhotoSourceClickListener {
            void onTakePhoto();

            void onChoosePhoto();
        }
    }
}
