/*
 * Keeps the current user as a static UserBasicInfo and mirrors its toString text into shared
 * preferences. initUserLoginStatus parses that text back with Gson, so it relies on toString
 * producing JSON. Every change is also passed to UserManager.use. Login status is derived from the
 * cached object, and checkLogin opens the agreement dialog or the login flow when it fails. The
 * class also builds version, OS and device JSON strings, adding device details only once the
 * agreement flag is set.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.module.model.UserAndPhoneInfo;
import com.eldero.cx.activity.module.model.UserBasicInfo;

/**
 * 描述：用户相关信息的管理
 */
public final class UserConfig {

    private static final String APP_SHARED_PREFERENCES = "app_user_shared_preferences";
    private final static String KEY_LAST_USER_INFO = "key_last_user_info";

    /**
     * This class's own methods only ever assign non-null values here, starting from an empty user.
     */
    public static UserBasicInfo mUserBasicInfo = new UserBasicInfo();

    /**
     * Set once the mall has answered with the user's mall account.
     */
    public static final int MALL_USER_LOGGED_IN = 1;
    private static int mallUserState;

    private static Context getApplication() {
        return FastApp.getInstance();
    }

    /**
     * A null argument is ignored, keeping the previous user and the stored text.
     */
    public static void saveUser(UserBasicInfo userBean) {
        if (userBean != null) {
            mUserBasicInfo = userBean;
            PreferencesUtils.putString(getApplication(), APP_SHARED_PREFERENCES, KEY_LAST_USER_INFO, mUserBasicInfo.toString());
            UserManager.use(mUserBasicInfo);
        }
    }

    /**
     * 用户缓存信息获取
     */
    public static void initUserLoginStatus() {
        // With nothing stored, the default is an empty user's text, which parses to a logged-out
        // user. A null parse result is dropped by saveUser.
        String lastUserJson = PreferencesUtils.getString(getApplication(), APP_SHARED_PREFERENCES, KEY_LAST_USER_INFO, new UserBasicInfo().toString());
        saveUser((new Gson()).fromJson(lastUserJson, UserBasicInfo.class));

    }

    public static void clearLocalUser() {
        // An empty user's text is written rather than removing the key, so the next
        // initUserLoginStatus restores a logged-out user.
        PreferencesUtils.putString(getApplication(), APP_SHARED_PREFERENCES, KEY_LAST_USER_INFO, new UserBasicInfo().toString());
        mUserBasicInfo = new UserBasicInfo();
        UserManager.use(mUserBasicInfo);
    }

    public static void setMallUserState(int state) {
        mallUserState = state;
    }

    public static boolean isLogin() {
        // Being logged in needs a non-null token and a non-empty user id. Only the id is tested
        // for emptiness.
        return (mUserBasicInfo != null && mUserBasicInfo.getToken() != null) && !TextUtils.isEmpty(mUserBasicInfo.getUserId());
    }

    public static boolean checkLogin(Context context) {
        // Callers act only on true. On false, toLogin has already started the agreement dialog or
        // the login flow.
        if (isLogin()) {
            return true;
        } else {
            toLogin(context);
            return false;
        }
    }

    public static void toLogin(Context context) {
        if (context != null) {
            // While getShowAgreement() is false, only the agreement dialog shows. The "please log
            // in" toast and the login flow come once it is true.
            if (!SPUtil.getShowAgreement()) {
                showDialogUtil.showAgreementDialog(context);
            } else {
                ToastUtil.toast("请先登录");
                LoginAuthUtils.loginAuth(context);
            }

        }
    }

    /*
     * 获取应用版本号
     */
    public static String getCurrentVersion() {
        return PackageUtils.getVersion(getApplication());
    }

    /*
     * 获取操作系统 如：品牌|型号|系统版本
     */
    public static String getOSType() {
        // Gives, for example, brand|model|version, the three SystemUtil values joined by pipes.
        return SystemUtil.getDeviceBrand() + "|" + SystemUtil.getSystemModel() + "|" + SystemUtil.getSystemVersion();
    }

    /*
     * 获取用户与手机信息
     */
    public static String getUserAndPhoneInfo() {

        UserAndPhoneInfo userAndPhoneInfo = new UserAndPhoneInfo();

        userAndPhoneInfo.setToken(mUserBasicInfo.getToken());
        userAndPhoneInfo.setCurrentVersion(UserConfig.getCurrentVersion());
        userAndPhoneInfo.setDeviceToken(mUserBasicInfo.getDeviceToken());
        userAndPhoneInfo.setPhoneType("Android");
        // The consent flag is always sent, so the server can tell why the device fields may be
        // absent.
        userAndPhoneInfo.setConsentAgreement(SPUtil.getShowAgreement());

        // Language, version, model, brand and network type are read and set only after agreement.
        // Otherwise those fields keep their defaults in the JSON.
        if (SPUtil.getShowAgreement()){
            userAndPhoneInfo.setSystemLanguage(SystemUtil.getSystemLanguage());
            userAndPhoneInfo.setSystemVersion(SystemUtil.getSystemVersion());
            userAndPhoneInfo.setSystemModel(SystemUtil.getSystemModel());
            userAndPhoneInfo.setDeviceBrand(SystemUtil.getDeviceBrand());
            userAndPhoneInfo.setNetworkType(NetworkUtils.getNetworkType(getApplication()));
        }

        return new Gson().toJson(userAndPhoneInfo);
    }

}
