/*
 * Shows the identity-check chooser, and a bottom dialog with a title, text and two buttons whose
 * Runnables run on cancel or confirm.
 */
package com.alibaba.gov.android.api.dialog;

import android.content.Context;

public interface IDialogService {
    void showAuthenticationDialog(Context context, OnAuthenticationListener listener);

    void showBottomNormalDialog(Context context, String title, String content, String cancelText, String confirmText,
                                Runnable onCancel, Runnable onConfirm);
}
