package com.eldero.cx.activity.module.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Loading dialog of the mall and community screens; it is the same dialog as
 * {@link LoadingHelper}'s. {@link #instance} lets a screen react when the user cancels it.
 */
public class LoadingDialog {

    public static ProgressDialog dialog;
    public static final LoadingDialog instance = new LoadingDialog();

    public static void show(Context context) {
        show(context, true);
    }

    public static void show(Context context, boolean cancelable) {
        LoadingHelper.show(context, cancelable);
        dialog = LoadingHelper.dialog;
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void dismiss() {
        LoadingHelper.dismiss();
    }

    public static void dismissLoading() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        if (dialog != null) {
            dialog.setOnCancelListener(listener);
        }
    }
}
