/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldavan.face.ocr.R;

import com.veldavan.face.ocr.verify.CommonAlertOverlayListener;

/** The OCR screen's message box: title, message, confirm and (when shown) cancel. */
public class OcrCommonOverlay extends FrameLayout {
    private CommonAlertOverlayListener listener;

    public OcrCommonOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        inflate(context, R.layout.dtf_layout_ocr_common_overlay, this);
        findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setCommAlertOverlayListener(CommonAlertOverlayListener listener) {
        this.listener = listener;
    }

    /** Two buttons (confirm and cancel) or confirm alone. */
    public void setButtonType(boolean withCancel) {
        findViewById(R.id.btn_cancel).setVisibility(withCancel ? VISIBLE : GONE);
    }

    public void setTitleText(String text, boolean custom) {
        ((TextView) findViewById(R.id.tv_title)).setText(text);
    }

    public void setMessageText(String text, boolean custom) {
        TextView view = findViewById(R.id.tv_message);
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setCancelText(String text, boolean custom) {
        ((TextView) findViewById(R.id.btn_cancel)).setText(text);
    }

    public void setConfirmText(String text, boolean custom) {
        ((TextView) findViewById(R.id.btn_confirm)).setText(text);
    }
}
