/*
 * Process-wide holder for the loading dialog, shared between code that shows the preloader and
 * HidePreloaderPlugin, which hides it.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.content.Context;

public class PreloaderHolder {

    private volatile LoadingDialog loadingDialog;

    private static PreloaderHolder instance;

    private PreloaderHolder() {
    }

    public void showPreloader(Context context,String title,boolean showProgress) {
        // A second request while a dialog is visible is ignored, keeping the first title and
        // context.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show(title, showProgress);
    }

    public void hidePreloader() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Lazily created with double-checked locking; the inner null check stops two threads that both
     * pass the outer check from creating two instances.
     */
    public static PreloaderHolder getInstance() {
        if (instance == null) {
            synchronized (PreloaderHolder.class) {
                if (instance == null) {
                    instance = new PreloaderHolder();
                }
            }
        }
        return instance;
    }
}
