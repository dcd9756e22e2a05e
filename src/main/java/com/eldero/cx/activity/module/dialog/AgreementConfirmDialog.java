package com.eldero.cx.activity.module.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks the user to accept the user agreement and privacy policy before the login code is sent;
 * confirming hands over to the listener.
 */
public class AgreementConfirmDialog extends AlertDialog {
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public AgreementConfirmDialog(Context context) {
        super(context);
        setMessage("请阅读并同意《用户协议》和《隐私保护声明》");
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> dismiss());
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
