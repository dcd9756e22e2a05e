package com.eldero.cx.activity.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The user-agreement prompt shown before login until the user has agreed; agreeing is remembered in SPUtil.
 */
public class showDialogUtil {

    public static void showAgreementDialog(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("用户协议和隐私保护")
                .setMessage("请您阅读并同意《用户协议》和《隐私政策》后继续使用。")
                .setNegativeButton("不同意", null)
                .setPositiveButton("同意并继续", (dialog, which) -> SPUtil.setShowAgreement(true))
                .setCancelable(false)
                .show();
    }
}
