package com.eldero.cx.activity.utils;

/** Toasts of the web pages; the same toasts as ToastUtils2. */
public class ToastHelper {
    public static void showToast(String text) {
        ToastUtils2.showToast(text);
    }

    public static void showToast(String text, boolean isLong) {
        ToastUtils2.showToast(text, isLong);
    }
}
