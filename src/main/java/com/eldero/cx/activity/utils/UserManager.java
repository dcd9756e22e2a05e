package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.network.BaseApiClient;

/**
 * The logged-in user for the screens (userInfo and currentUser are the same object): the user that
 * UserConfig holds and stores, restored at start. The user's token goes to the network layer; a job
 * that needs a user opens the login page when there is none.
 */
public class UserManager {

    private static final String LOGIN_ACTIVITY = "com.eldero.cx.activity.module.activity.LoginActivity";

    public static UserBasicInfo userInfo = UserConfig.mUserBasicInfo;
    public static UserBasicInfo currentUser = userInfo;
    public static UserBasicInfo user = userInfo;

    /** Takes the user that UserConfig now holds; UserConfig calls it on each change. */
    static void use(UserBasicInfo info) {
        userInfo = info;
        currentUser = userInfo;
        user = userInfo;
        BaseApiClient.token = info.getToken();
    }

    /** Restores the user saved by the last run. */
    public static void loadUser() {
        UserConfig.initUserLoginStatus();
    }

    /** Saves the user; fresh user info without a token keeps the token of the session. */
    public static void saveUser(UserBasicInfo info) {
        if (info != null && TextUtils.isEmpty(info.getToken())) {
            info.setToken(userInfo.getToken());
        }
        UserConfig.saveUser(info);
    }

    public static void saveUserInfo(UserBasicInfo info) {
        saveUser(info);
    }

    public static void setUserInfo(UserBasicInfo info) {
        saveUser(info);
    }

    public static void clearUser() {
        UserConfig.clearLocalUser();
    }

    public static void clear() {
        clearUser();
    }

    /** Re-reads the saved user, e.g. after another screen changed it. */
    public static void refreshLogin(Context context) {
        loadUser();
    }

    public static boolean isLoggedIn() {
        return UserConfig.isLogin();
    }

    /** True when a user is logged in; otherwise opens the login page and returns false. */
    public static boolean checkLogin(Context context) {
        if (isLoggedIn()) {
            return true;
        }
        if (context != null) {
            // The login page (module.activity.LoginActivity) by name, as LoginActivity.launch opens it.
            Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return false;
    }

    public static boolean isLogin(Context context) {
        return checkLogin(context);
    }

    /** Real-name certification needs a logged-in user. */
    public static boolean isRealNameAllowed(Context context) {
        return checkLogin(context);
    }
}
