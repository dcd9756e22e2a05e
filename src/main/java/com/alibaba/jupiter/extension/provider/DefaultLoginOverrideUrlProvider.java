/*
 * Intercepts page URL loads that the SSO service claims, runs an SSO login for them and reports
 * the outcome by posting events on the default EventBus. For a claimed URL,
 * shouldOverrideUrlLoading returns true at once, so the page loads something only through a later
 * LoadUrlEvent carrying either the redirect URL or the original URL. SSO failure codes choose a
 * fallback: a native login, an account authorization, or loading the original URL unchanged. Some
 * failures of those fallbacks post a JupiterEvent with code 10010 instead of a load.
 */
package com.alibaba.jupiter.extension.provider;

import android.util.Log;

import com.ali.zw.jupiter.message.JupiterEvent;
import com.ali.zw.jupiter.message.LoadUrlEvent;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.IAuthCallback;
import com.alibaba.jupiter.extension.sso.ISSOCallback;
import com.alibaba.jupiter.extension.sso.ISSOService;

import org.greenrobot.eventbus.EventBus;

public class DefaultLoginOverrideUrlProvider implements IJupiterOverrideUrlProvider {

    private static final String TAG = "DefaultLogin";

    @Override
    public boolean shouldOverrideUrlLoading(String url, final Page page) {
        // The SSO service is looked up on every call; if none is registered, the URL is not
        // intercepted and false is returned.
        final ISSOService ssoService = (ISSOService) ServiceManager.getInstance().getService(
                ISSOService.class.getName());
        Log.e(TAG, "拦截前，url：" + url);
        if (ssoService != null && ssoService.shouldIntercept(url)) {
            Log.e(TAG, "命中拦截，url：" + url);
            // The outcome arrives only through this callback, which posts events bound to the same
            // page object that was passed in.
            ssoService.ssoLogin(url, null, new ISSOCallback() {
                @Override
                public void onSuccess(String redirectUrl) {
                    Log.e(TAG, "ssoLogin成功，url：" + url + "\n redirectUrl:" + redirectUrl);
                    EventBus.getDefault().post(new LoadUrlEvent(page, redirectUrl));
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    Log.e(TAG, "ssoLogin失败，url：" + url);
                    // Codes 1001 and 1003 fall through to the native login, 1002 starts an account
                    // authorization with null arguments, and every other code reloads the original
                    // URL.
                    switch (errorCode) {
                        case 1001:
                        case 1003:
                            startLogin(url, page);
                            break;
                        case 1002:
                            ssoService.accountAuth(null, null, new IAuthCallback() {
                                @Override
                                public void onSuccess(JSONObject userinfo) {
                                    Log.e(TAG, "授权成功，加载url：" + url);
                                    EventBus.getDefault().post(new LoadUrlEvent(page, url));
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg) {
                                    Log.e(TAG, "授权失败，关闭：");
                                    // Only an authorization failure carrying code 1002 posts
                                    // JupiterEvent 10010; any other failure code is just logged
                                    // and the page gets no event.
                                    if (errorCode == 1002) {
                                        EventBus.getDefault().post(new JupiterEvent(10010, ""));
                                    }
                                }
                            });
                            break;
                        default:
                            GLog.e(TAG, "SSO登录失败，将会加载H5登录授权页。");
                            Log.e(TAG, "未知错误，加载 url：" + url);
                            // The original URL is posted back unchanged, so the page itself
                            // handles the rest of the login.
                            EventBus.getDefault().post(new LoadUrlEvent(page, url));
                            break;
                    }
                }
            });
            // Returning true marks the URL as handled here; any load happens only through the
            // events posted from the callbacks above.
            return true;
        }
        return false;
    }

    /**
     * Runs the registered login service with the application context. On success it reloads the
     * original URL through a LoadUrlEvent, and on any error it posts JupiterEvent 10010 with an
     * empty message. If no login service is registered, nothing is posted at all.
     */
    private void startLogin(final String url, final Page page) {
        ILoginService service = (ILoginService) ServiceManager.getInstance()
                .getService(ILoginService.class.getName());

        if (service != null) {
            service.login(ApplicationAgent.getApplication(), new ILoginCallback() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    EventBus.getDefault().post(new LoadUrlEvent(page, url));
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    EventBus.getDefault().post(new JupiterEvent(10010, ""));
                }
            });
        }
    }
}
