package com.eldero.cx.activity.utils;

import android.content.Context;

/**
 * The login checks of {@link UserManager} under the name the news and mall screens use.
 */
public class LoginChecker extends UserManager {

    /** True when a user is logged in; unlike checkLogin it opens no login page. */
    public static boolean isLoggedIn(Context context) {
        return isLoggedIn();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }
}
