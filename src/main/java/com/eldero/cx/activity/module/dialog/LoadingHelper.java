package com.eldero.cx.activity.module.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog that screens show while a request runs ("加载中..."); the message can be
 * changed while it shows, and a new show replaces the previous dialog.
 */
public class LoadingHelper {

    public static ProgressDialog dialog;

    public static void show(Context context) {
        show(context, true);
    }

    public static void show(Context context, boolean cancelable) {
        dismiss();
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void showLoadingDialog(Context context, boolean cancelable) {
        show(context, cancelable);
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window of a closed screen is already gone
            }
        }
    }

    public static void dismissLoading() {
        dismiss();
    }
}
