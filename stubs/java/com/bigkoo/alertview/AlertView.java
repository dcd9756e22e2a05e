// Stand-in for AlertView (com.bigkoo.alertview, not served): a plain platform dialog with the caller's buttons.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> buttons = new ArrayList<>();
    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private final List<View> extViews = new ArrayList<>();

    /**
     * The style is ignored. Every dialog here is a platform AlertDialog with stacked buttons,
     * whereas the library draws ActionSheet as a bottom sheet and Alert as a centred box.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others, Context context,
                     Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public AlertView addExtView(View extView) {
        extViews.add(extView);
        return this;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (View view : extViews) {
            content.addView(view);
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setView(content).create();
        for (int i = 0; i < buttons.size(); i++) {
            content.addView(button(dialog, buttons.get(i), i));
        }
        // Cancel goes last and reports position -1, the library's cancel position. Destructive
        // buttons take positions from 0, then the others follow.
        if (cancel != null) {
            content.addView(button(dialog, cancel, -1));
        }
        dialog.show();
    }

    private Button button(final AlertDialog dialog, String text, final int position) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, position);
            }
        });
        return button;
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String[] others;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The chosen style is dropped, so build always passes Style.Alert, unlike the library's
         * Builder, which keeps it.
         */
        public Builder setStyle(Style style) {
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public AlertView build() {
            return new AlertView(title, message, null, null, others, context, Style.Alert, onItemClickListener);
        }
    }
}
