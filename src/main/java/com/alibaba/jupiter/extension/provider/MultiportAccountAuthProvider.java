/*
 * Intercepts URLs claimed by the SSO service and logs in with the account supplied by the
 * registered account provider. It first authorizes that account, then stores the returned user
 * info, then runs the SSO login with the gsid from the authorization response. On success the
 * redirect URL is posted as a LoadUrlEvent for the page; a failure at either step is only logged.
 * The method returns true as soon as authorization starts, so the caller never learns whether the
 * chain succeeded.
 */
package com.alibaba.jupiter.extension.provider;

import com.ali.zw.jupiter.message.LoadUrlEvent;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.IAuthCallback;
import com.alibaba.jupiter.extension.sso.ISSOAccountProvider;
import com.alibaba.jupiter.extension.sso.ISSOCallback;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;
import com.alibaba.jupiter.extension.tool.UserTools;

import org.greenrobot.eventbus.EventBus;

public class MultiportAccountAuthProvider implements IJupiterOverrideUrlProvider {

    private static final String TAG = MultiportAccountAuthProvider.class.getSimpleName();

    @Override
    public boolean shouldOverrideUrlLoading(final String url, final Page page) {
        GLog.e(TAG, "MultiportAccountAuthProvider shouldOverrideUrlLoading: " + url);
        final ISSOService ssoService = (ISSOService) ServiceManager.getInstance().getService(
                ISSOService.class.getName());

        // With no SSO service registered, the URL loads normally.
        if (ssoService == null) {
            GLog.e(TAG, "ssoService is null");
            return false;
        }

        final ISSOAccountProvider ssoAccountProvider = SSOServiceManager.getInstance().getSsoAccountProvider();
        if (ssoService.shouldIntercept(url)) {
            GLog.w(TAG, "ssoService intercept: " + url);
            String name = null;
            String identifier = null;
            String publicKey = null;
            // Name, id card and public key stay null when no provider is set; without a provider
            // the URL is left to load normally.
            if (ssoAccountProvider != null) {
                name = ssoAccountProvider.getUserName();
                identifier = ssoAccountProvider.getIdCard();
                publicKey = ssoAccountProvider.getPublicKey();
            }
            if (ssoAccountProvider == null) {
                GLog.e(TAG, "ssoAccountProvider is null");
                return false;
            }

            // The provider's account type is used both for this authorization and, on success, for
            // saveUserInfo, so the stored record matches the account that was authorized.
            ssoService.accountAuth(identifier, name, ssoAccountProvider.getAccountType(), publicKey, new IAuthCallback() {
                @Override
                public void onSuccess(JSONObject userinfo) {
                    // fastjson's getString returns null when the key is absent, in which case
                    // ssoLogin receives a null gsid.
                    String gsid = userinfo.getString("gsid");
                    // The user info is saved before the SSO login starts, so it stays stored even
                    // if ssoLogin later fails.
                    UserTools.saveUserInfo(userinfo, ssoAccountProvider.getAccountType());
                    GLog.e(TAG, "ssoLogin onSuccess");
                    ssoService.ssoLogin(url, gsid, new ISSOCallback() {
                        @Override
                        public void onSuccess(String redirectUrl) {
                            GLog.e(TAG, "ssoLogin onSuccess, url = " + redirectUrl);
                            EventBus.getDefault().post(new LoadUrlEvent(page, redirectUrl));
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // No event is posted on this failure, so the intercepted page receives
                            // no load.
                            GLog.e(TAG, "ssoLogin onFail, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                        }
                    });
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    // An authorization failure also posts nothing, and ssoLogin is never
                    // attempted.
                    GLog.e(TAG, "accountAuth onFail, errorCode " + errorCode + ", errorMsg = " + errorMsg);
                }
            });
            return true;
        }
        return false;
    }

}
