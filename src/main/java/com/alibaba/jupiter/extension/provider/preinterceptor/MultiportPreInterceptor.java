/*
 * Runs before a URL is opened and always returns false, so it never consumes the launch and only
 * clears stale login state. For a logged-in user, it wipes WebView cookies and the stored user
 * info when the user's type differs from the SSO account provider's type. It does the same when
 * the expireTime in the user's ext info, in seconds, is less than a day away. A missing login
 * service, user service, user info or provider skips the checks.
 */
package com.alibaba.jupiter.extension.provider.preinterceptor;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.ISSOAccountProvider;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;

public class MultiportPreInterceptor implements IJupiterStartUrlInterceptor {

    private static final String TAG = "MultiportPreInterceptor";

    @Override
    public boolean intercept(Bundle bundle) {
        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        if (loginService == null) {
            return false;
        }
        if (!loginService.isLogin()) {
            return false;
        }

        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userService == null) {
            return false;
        }
        UserInfo userInfo = userService.getUserInfo();
        if (userInfo == null) {
            return false;
        }

        ISSOAccountProvider ssoAccountProvider = SSOServiceManager.getInstance().getSsoAccountProvider();
        if(ssoAccountProvider == null) {
            return false;
        }
        // 账号类型不一致时清除用户信息
        if(userInfo.getUserType() != ssoAccountProvider.getAccountType()) {
            removeCookies();
            clearUserInfo();
            return false;
        }
        JSONObject extInfo = userInfo.getExtInfo();
        if(extInfo != null) {
            // fastjson's getLongValue yields 0 for a missing key, which makes the check below true
            // and clears the session.
            long expireTime = extInfo.getLongValue("expireTime");
            // Compares in seconds. With expireTime 1,000,000, any time after 913,600 (86,400
            // seconds earlier) clears cookies and user info.
            if(System.currentTimeMillis() / 1000 > expireTime - 24 * 60 * 60) {
                removeCookies();
                clearUserInfo();
            }
        }
        return false;
    }

    private void removeCookies() {
        try {
            // The sync manager instance must exist before getInstance().sync() is called. Errors
            // are only logged, so clearUserInfo still runs afterwards.
            CookieSyncManager.createInstance(ApplicationAgent.getApplication());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Throwable throwable) {
            GLog.e(TAG, throwable.getMessage(), throwable);
        }
    }

    private void clearUserInfo() {
        // Looks the service up again instead of reusing the one from intercept, so this method has
        // no dependency on the caller's state.
        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userService == null) {
            return;
        }
        userService.clearUserInfo();
    }
}
