package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.eldero.cx.activity.module.model.UserBasicInfo;
import com.eldero.cx.activity.network.BaseApiClient;
import com.google.gson.Gson;

/**
 * Keeps the logged-in user: held in memory for the screens (userInfo and currentUser are the same
 * object), saved in SharedPreferences and restored at start. The user's token goes to the network
 * layer; a job that needs a user opens the login page when there is none.
 */
public class UserManager {

    private static final String PREF = "user_manager";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";
    private static String token;
    private static final String LOGIN_ACTIVITY = "com.eldero.cx.activity.module.activity.LoginActivity";

    public static UserBasicInfo userInfo = new UserBasicInfo();
    public static UserBasicInfo currentUser = userInfo;
    public static UserBasicInfo user = userInfo;

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    private static void use(UserBasicInfo info) {
        userInfo = info == null ? new UserBasicInfo() : info;
        currentUser = userInfo;
        user = userInfo;
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            token = userInfo.getToken();
        }
        BaseApiClient.token = token;
    }

    /** Restores the user saved by the last run. */
    public static void loadUser() {
        String json = sp().getString(KEY_USER, null);
        token = sp().getString(KEY_TOKEN, null);
        use(json == null ? null : new Gson().fromJson(json, UserBasicInfo.class));
    }

    /** Saves the user; fresh user info without a token keeps the token of the session. */
    public static void saveUser(UserBasicInfo info) {
        use(info);
        sp().edit().putString(KEY_USER, new Gson().toJson(userInfo)).putString(KEY_TOKEN, token).apply();
    }

    public static void saveUserInfo(UserBasicInfo info) {
        saveUser(info);
    }

    public static void setUserInfo(UserBasicInfo info) {
        saveUser(info);
    }

    public static void clearUser() {
        sp().edit().remove(KEY_USER).remove(KEY_TOKEN).apply();
        token = null;
        use(null);
    }

    public static void clear() {
        clearUser();
    }

    /** Re-reads the saved user, e.g. after another screen changed it. */
    public static void refreshLogin(Context context) {
        loadUser();
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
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
