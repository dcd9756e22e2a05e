/*
 * Keeps a single shared spinner HUD in a static field. Any existing HUD is replaced before a new
 * one is shown, so at most one is tracked at a time.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Activity;
import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class TqProgressDialog {

    public static KProgressHUD waitingDialog;

    public static void showDialog(Context context){
        showDialog(context,true);
    }

    public static void showDialog(Context context,boolean isCancelable) {
        if (waitingDialog != null) {
            if (waitingDialog.isShowing())
                waitingDialog.dismiss();
            waitingDialog = null;
        }
        // The cast requires the context to be an Activity. When that activity is finishing, no HUD
        // is created and waitingDialog stays null.
        if(!((Activity)context).isFinishing()) {
            waitingDialog = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(isCancelable)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f)
                    .show();
        }
    }

    public static void dismissDialog(){
        // A HUD that exists but is no longer showing stays in the field until the next showDialog
        // replaces it.
        if(waitingDialog!=null&&waitingDialog.isShowing()) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }
}
