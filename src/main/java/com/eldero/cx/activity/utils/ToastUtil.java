/*
 * Shows centered toast messages from any thread by posting each request to a main-looper handler.
 * Each new toast cancels the one still showing, so only the latest message stays visible. The
 * overloads that take a resource id look up the string first, and every overload ends in the
 * synchronized method that takes text and a length flag.
 */
package com.eldero.cx.activity.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * 描述：提示工具
 */
public final class ToastUtil {
    /**
     * The last toast shown. It is read and replaced only inside runnables posted to the main
     * thread, so the next call can cancel it.
     */
    private static Toast mToast;
    private static ImageView iv_toast;
    private static TextView tv_toast;
    private static Handler handlerResult = new Handler(Looper.getMainLooper());

    public static synchronized void toast(final String text, final boolean isLong) {
        handlerResult.post(() -> {
            if (null != mToast) {
                mToast.cancel();
            }
            mToast = Toast.makeText(Utils.getApp(), text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            // The vertical offset of 100 moves the toast below the exact center.
            mToast.setGravity(Gravity.CENTER, 0, 100);

            mToast.show();
        });

    }

    public static void toast(final String text) {
        toast(text, false);
    }

    public static void toast(int id) {
        toast(Utils.getApp().getString(id), false);
    }
    public static void toast(int id, boolean isLong) {
        toast(Utils.getApp().getString(id), isLong);
    }
}
