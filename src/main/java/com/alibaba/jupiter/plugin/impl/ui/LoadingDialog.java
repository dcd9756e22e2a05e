/*
 * Loading dialog with a text line and an optional progress bar, laid out from dialog_loading;
 * touching outside it does not close it.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.jupiter.plugin.R;

public class LoadingDialog extends Dialog {
    ProgressBar mProgressBar;
    TextView mTextView;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        mTextView = findViewById(R.id.tv_text);
        mProgressBar = findViewById(R.id.pb_load);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Updates the text and progress bar visibility first and calls show() only when hidden, so
     * calling it on an open dialog just refreshes its contents.
     */
    public void show(String text, boolean showProgressBar){
        mTextView.setText(text);
        if (showProgressBar) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
        if (!isShowing()) {
            show();
        }
    }
}
