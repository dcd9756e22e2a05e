package com.eldero.cx.activity.utils;

/**
 * Short toasts through {@link ToastUtil}.
 */
public class ToastUtils {

    public static void show(String text) {
        ToastUtil.toast(text);
    }

    public static void showToast(String text) {
        show(text);
    }
}
