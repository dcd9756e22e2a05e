package com.eldero.cx.activity.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * Text helpers of the other-version screens: service links that carry the signed-in user's token, cache file
 * names.
 */
public class StringUtils {

    /**
     * A service page's link with the user's token added, so the page opens signed in; unchanged when signed out.
     */
    public static String getServiceUrl(String url) {
        if (TextUtils.isEmpty(url) || !UserConfig.isLogin()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "token=" + UserConfig.mUserBasicInfo.getToken();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * A file name for a URL: the MD5 of the URL, so each URL has its own file.
     */
    public static String toFileName(String url) {
        return EncryptUtils.encryptMD5ToString(url);
    }
}
