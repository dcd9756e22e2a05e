/*
 * Shows a short toast through the application context from ApplicationAgent, and swallows any
 * exception so a failed toast never reaches the caller.
 */
package com.alibaba.gov.android.foundation.utils;

import android.widget.Toast;

import com.alibaba.gov.android.foundation.ApplicationAgent;

/**
 * Toast显示工具类
 */
public class ToastUtil {

    /**
     * 显示toast
     */
    public static void showToast(String msg) {
        try {
            Toast.makeText(ApplicationAgent.getApplication(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // catch toast error
        }
    }
}
