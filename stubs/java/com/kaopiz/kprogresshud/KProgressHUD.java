package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for KProgressHUD (com.kaopiz:kprogresshud), which no registry serves: a dialog holding a spinner
 * (or the given custom view) and an optional label.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final LinearLayout content;
    private final TextView label;
    private View indicator;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        indicator = new ProgressBar(context);
        content.addView(indicator);
        label = new TextView(context);
        label.setVisibility(View.GONE);
        content.addView(label);
        dialog.setContentView(content);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** Cancellable, telling the listener when it is cancelled. */
    public KProgressHUD setCancellable(DialogInterface.OnCancelListener listener) {
        dialog.setCancelable(listener != null);
        dialog.setOnCancelListener(listener);
        return this;
    }

    /**
     * Ignored here. In KProgressHUD this sets the speed of the spinner's animation.
     */
    public KProgressHUD setAnimationSpeed(int speed) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(dimAmount);
        }
        return this;
    }

    public KProgressHUD setCustomView(View view) {
        content.removeView(indicator);
        indicator = view;
        content.addView(view, 0);
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        label.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Taken here as a minimum size in pixels, whereas KProgressHUD takes a fixed size in dp.
     */
    public KProgressHUD setSize(int width, int height) {
        content.setMinimumWidth(width);
        content.setMinimumHeight(height);
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
