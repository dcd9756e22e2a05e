/*
 * Renders the single bottom action button and keeps its look in step with its enabled state. The
 * colours for both states are read from the document config once, at construction, with built-in
 * fallbacks. setButtonText applies one pair of them along with the label, and taps on the button
 * are forwarded to the listener given through setOnClickListener.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.veldavan.face.ocr.R;

import com.veldavan.face.DTFSdkManager;
import com.veldavan.face.ocr.OCRConfigManager;
import com.veldavan.face.ocr.contract.OCRContentView;
import com.veldavan.face.util.ParamUtils;

import com.veldavan.face.ocr.verify.BaseOcrView;

public class OCRBottomBtnView extends BaseOcrView implements OCRContentView.BottomButtonView {

    public final Button nextButton;
    public View.OnClickListener clickListener;
    public int nextBgColor = -1;
    public int nextTxtColor = -1;
    public int nextDisableBgColor = -1;
    public int nextDisableTxtColor = -1;

    public OCRBottomBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button is looked up right after the superclass constructor, so the view tree must
        // already exist by then. If the button is missing, every method here does nothing.
        nextButton = findViewById(R.id.ocr_comm_next_button);
        if (nextButton != null) {
            nextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The listener receives null instead of the tapped view, so it must not
                        // rely on its argument.
                        clickListener.onClick(null);
                    }
                }
            });
        }

        // These four values replace the -1 placeholders once, so later config changes do not reach
        // an existing instance.
        nextBgColor = OCRConfigManager.getDocConfig().getNextBgColor(DTFSdkManager.getInstance().getContext(), ParamUtils.getResId("dtf_ocr_theme"));
        nextTxtColor = OCRConfigManager.getDocConfig().getNextTxtColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_white);
        nextDisableBgColor = OCRConfigManager.getDocConfig().getNextDisableBgColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_gray_line);
        nextDisableTxtColor = OCRConfigManager.getDocConfig().getNextDisableTxtColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_white);

    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_layout_bottom_btn;
    }

    @Override
    public void setButtonText(String text, boolean enable) {
        if (nextButton != null) {
            // Null or empty text keeps the current label, so callers can toggle only the enabled
            // state.
            if (!TextUtils.isEmpty(text)) {
                nextButton.setText(text);
            }
            Drawable drawable = nextButton.getBackground();
            // Only a plain colour background is recoloured. Any other drawable keeps its look, and
            // the state then shows only through the text colour and the enabled flag.
            if (drawable instanceof ColorDrawable) {
                //设置按钮颜色
                ((ColorDrawable) drawable).setColor(enable ? nextBgColor : nextDisableBgColor);
            }

            nextButton.setEnabled(enable);

            nextButton.setTextColor(enable ? nextTxtColor : nextDisableTxtColor);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
