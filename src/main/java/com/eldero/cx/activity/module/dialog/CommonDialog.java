/*
 * Specialises BaseAlertDialog so that its builder produces a CommonDialog with the BaseAlertDialog
 * style. AlertBuilder overrides the base setters to return AlertBuilder, so calls chain without
 * casts. It also adds alias names, such as setContentView, setPositiveButtonRes and
 * setButtonTextColor, that forward to those setters. The builder keeps a dismiss listener and
 * attaches it to the dialog in create(); build() is create() under another name, and Builder is
 * AlertBuilder under a second class name.
 */
package com.eldero.cx.activity.module.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.eldero.cx.activity.R;

/**
 * The app's alert dialog ({@link BaseAlertDialog}) as the screens build it: a title or message,
 * up to two buttons with their colours, and listeners for cancel and dismiss.
 */
public class CommonDialog extends BaseAlertDialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class AlertBuilder extends BaseAlertDialog.Builder {

        private DialogInterface.OnDismissListener onDismissListener;

        public AlertBuilder(Context context) {
            super(context);
        }

        @Override
        protected BaseAlertDialog newDialog(Context context) {
            return new CommonDialog(context, R.style.BaseAlertDialog);
        }

        @Override
        public CommonDialog create() {
            CommonDialog dialog = (CommonDialog) super.create();
            // A null listener is skipped, leaving whatever dismiss listener the dialog already
            // has; only the last value passed to setOnDismissListener is applied.
            if (onDismissListener != null) {
                dialog.setOnDismissListener(onDismissListener);
            }
            return dialog;
        }

        public CommonDialog build() {
            return create();
        }

        /**
         * Each override calls the base setter and returns this as AlertBuilder, so chains such as
         * setTitle(...).setPositiveButtonColor(...) compile.
         */
        @Override
        public AlertBuilder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public AlertBuilder setTitle(int title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public AlertBuilder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public AlertBuilder setMessage(int message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public AlertBuilder setView(View view) {
            super.setView(view);
            return this;
        }

        /**
         * Alias that goes through setView, so both names set the same content.
         */
        public AlertBuilder setContentView(View view) {
            return setView(view);
        }

        @Override
        public AlertBuilder setMessageTextSize(int size) {
            super.setMessageTextSize(size);
            return this;
        }

        /**
         * Forwards to the base setMessageTextGravity under a shorter name.
         */
        public AlertBuilder setMessageGravity(int gravity) {
            super.setMessageTextGravity(gravity);
            return this;
        }

        public AlertBuilder setMessageColor(int color) {
            super.setMessageTextColor(color);
            return this;
        }

        public AlertBuilder setPositiveButtonColor(int color) {
            super.setPositiveTextColor(color);
            return this;
        }

        /**
         * Alias; the colour ends up in the same place as with setPositiveButtonColor.
         */
        public AlertBuilder setPositiveButtonTextColor(int color) {
            return setPositiveButtonColor(color);
        }

        public AlertBuilder setNegativeButtonColor(int color) {
            super.setNegativeTextColor(color);
            return this;
        }

        public AlertBuilder setNegativeButtonTextColor(int color) {
            return setNegativeButtonColor(color);
        }

        /** Both buttons in one colour. */
        public AlertBuilder setButtonTextColor(int color) {
            // Sets the positive colour first, then returns the negative setter's result so the
            // chain continues.
            setPositiveButtonColor(color);
            return setNegativeButtonColor(color);
        }

        @Override
        public AlertBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public AlertBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }

        /**
         * Same as setPositiveButton(int, listener); the Res suffix only names the string-resource
         * overload.
         */
        public AlertBuilder setPositiveButtonRes(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        @Override
        public AlertBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public AlertBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }

        public AlertBuilder setNegativeButtonRes(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        /**
         * Alias for setNegativeButton with literal text.
         */
        public AlertBuilder setNegativeText(String text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        @Override
        public AlertBuilder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public AlertBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            super.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        /**
         * Not an override: the value is stored in the builder and reaches the dialog only in
         * create(), so it must be set before create() or build().
         */
        public AlertBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            onDismissListener = listener;
            return this;
        }
    }

    /**
     * Second name for AlertBuilder, with no behaviour of its own.
     */
    public static class Builder extends AlertBuilder {

        public Builder(Context context) {
            super(context);
        }
    }
}
