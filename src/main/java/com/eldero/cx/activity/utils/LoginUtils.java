package com.eldero.cx.activity.utils;

import android.content.Context;

import com.eldero.cx.activity.module.activity.LoginActivity;

/** Opens the login page (phone and SMS code). */
public class LoginUtils {
    public static void start(Context context) {
        LoginActivity.launch(context);
    }

    public static void startLogin(Context context) {
        LoginActivity.launch(context);
    }
}
