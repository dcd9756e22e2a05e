/*
 * Builds the title bar of the OCR screens, whose one control is a back button. The constructor
 * wires the button first and then reads the UI listener reachable from DTFOcrFacade.ocrListener,
 * which may move the button to the right or swap its icon. After that, a bitmap from
 * OCRConfigManager can replace the icon again. Any exception during this customisation is recorded
 * and leaves the layout's default look.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.verify.IOcrResultCallback;

import com.veldavan.face.ocr.OCRConfigManager;
import com.veldavan.face.ocr.contract.OCRContentView;

import com.veldavan.face.ocr.verify.BaseOcrView;

/**
 *  OCR界面标题栏的自定义View，设置关闭按钮
 */
public class OCRTitleView extends BaseOcrView implements OCRContentView.OcrTitleContract {

    /**
     * Filled by setOnClickListener and read at click time, so taps made before it is set do
     * nothing.
     */
    public OnClickListener backClickListener;

    public OCRTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final FrameLayout backButtonLayout = (FrameLayout) findViewById(R.id.ocr_comm_back_button);
        backButtonLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != backClickListener) {
                    // The listener receives null instead of the clicked view.
                    backClickListener.onClick(null);
                }
            }
        });

        // Customisation runs after the click is wired, so a failure here still leaves a working
        // back button.
        try {

            View backView = findViewById(R.id.ocr_comm_back_icon);
            IOcrResultCallback ocrListener = DTFOcrFacade.ocrListener;
            IDTUIListener uiCustomListener = null;
            if (ocrListener != null) {
                uiCustomListener = ocrListener.getUiCustomListener();
            }
            if (null != uiCustomListener) {

                // 返回按钮位置是否位于左侧
                if (!uiCustomListener.onIsPageScanCloseImageLeft()) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backButtonLayout.getLayoutParams();
                    params.gravity = Gravity.RIGHT;
                    backButtonLayout.setLayoutParams(params);

                }

                // 设置自定义返回按钮样式
                int backImageRes = uiCustomListener.onPageScanCloseImage();
                // A resource id of 0 or less counts as no custom image, so the layout's own icon
                // stays.
                if (null != backView && backImageRes > 0) {
                    if (backView instanceof ImageView) {
                        ((ImageView) backView).setImageResource(backImageRes);
                    } else {
                        backView.setBackgroundResource(backImageRes);
                    }
                }
            }

            // This runs after the listener's image, so a configured bitmap wins over it, but only
            // when the icon is an ImageView.
            if (null != backView) {
                Bitmap backImage = OCRConfigManager.getBackIconBitmap();
                if (null != backImage && backView instanceof ImageView) {
                    ((ImageView) backView).setImageBitmap(backImage);
                }
            }
        } catch (Exception e) {
            RecordService.getInstance().recordEvent(4, "ocrTitleInitEx", "errMsg", Log.getStackTraceString(e));
        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_ocr_section_layout_action_bar;
    }

    @Override
    public void setOnClickListener(OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }
}
