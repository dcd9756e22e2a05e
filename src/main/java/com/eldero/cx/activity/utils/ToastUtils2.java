/*
 * Every method forwards straight to ToastUtil and stores nothing. The one-argument text and
 * resource-id calls use ToastUtil's one-argument toast, while the two-argument forms pass isLong
 * through to choose the long duration. show, showToast, showText and showMessage are aliases, so
 * with the same arguments they behave alike.
 */
package com.eldero.cx.activity.utils;

/**
 * The screens' toasts, shown through {@link ToastUtil}; the flag asks for a long toast.
 */
public class ToastUtils2 {

    public static void show(String text) {
        ToastUtil.toast(text);
    }

    public static void show(String text, boolean isLong) {
        ToastUtil.toast(text, isLong);
    }

    public static void show(int resId) {
        ToastUtil.toast(resId);
    }

    public static void showToast(String text) {
        ToastUtil.toast(text);
    }

    public static void showToast(String text, boolean isLong) {
        ToastUtil.toast(text, isLong);
    }

    public static void showToastWithFlag(String text, boolean isLong) {
        ToastUtil.toast(text, isLong);
    }

    public static void showText(String text) {
        ToastUtil.toast(text);
    }

    public static void showMessage(String text) {
        ToastUtil.toast(text);
    }

    public static void showMessage(String text, boolean isLong) {
        ToastUtil.toast(text, isLong);
    }

    public static void showRes(int resId) {
        ToastUtil.toast(resId);
    }

    public static void showMessageRes(int resId) {
        ToastUtil.toast(resId);
    }
}
