package com.eldero.cx.activity.module.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Loading dialog ("加载中..."). Screens either create one, or use the shared one through the static
 * methods, which is the same dialog as {@link LoadingHelper}'s; {@link #instance} lets a screen
 * react when the user cancels the shared one.
 */
public class LoadingDialog extends ProgressDialog {

    public static ProgressDialog dialog;
    public static final Shared instance = new Shared();

    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中...");
    }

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

    public static void dismissLoading() {
        LoadingHelper.dismiss();
    }

    public static void hideLoading() {
        dismissLoading();
    }

    /** The shared dialog's cancel listener. */
    public static class Shared {
        public void setCancelListener(DialogInterface.OnCancelListener listener) {
            dialog = LoadingHelper.dialog;
            if (dialog != null) {
                dialog.setOnCancelListener(listener);
            }
        }
    }
}
