/*
 * Builds a dialog from dialog_disable_file_bottom, pinned to the bottom of the window at full
 * width, whose confirm view dismisses it.
 */
package com.alibaba.gov.android.fileselector.file.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.gov.android.fileselector.R;

/**
 * A bottom sheet telling why a file can't be used, closed by its button.
 */
public class DisableFileBottomDialog extends Dialog {

    public DisableFileBottomDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_disable_file_bottom);
        // The gravity and the width are set only when a window is present.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_disable_file_confirm).setOnClickListener(v -> dismiss());
    }

    /**
     * Each call rewrites both texts before showing, so one dialog can be reused for different
     * messages.
     */
    public void show(String title, String content) {
        ((TextView) findViewById(R.id.tv_disable_file_title)).setText(title);
        ((TextView) findViewById(R.id.tv_disable_file_content)).setText(content);
        show();
    }
}
