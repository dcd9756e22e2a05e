package com.brinevik.mobile.biz.h5.listener;

/** Implemented by a host activity that shows a wait dialog while a page loads. */
public interface ProgressDialogListener {
    void showProgressDialog(String msg);

    void dismissProgressDialog();
}
