/*
 * Links the app to the service bus's SSO and Jupiter services. startUrl sets the account type to 1
 * on the provider that SSOServiceManager returns, looks up IJupiterService by its class name, and
 * opens the URL in the app; if no service is registered, it does nothing. registerAccountProvider
 * registers a provider that returns the given name and ID card.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;

import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.ISSOAccountProvider;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;

public class IJupiterServiceUtils {
    /**
     * 应用内打开
     * @param url 地址
     */
    public static void startUrl(Context mContext, String url, int authenticationMode) {
        SSOServiceManager ssoServiceManagerInstance = SSOServiceManager.getInstance();
        ssoServiceManagerInstance.getSsoAccountProvider().setAccountType(1);
        IJupiterService service = ((IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName()));
        if (service != null) {
            service.startUrl(mContext, url, null);
        }
    }

    public static void registerAccountProvider(Context mContext, final String name, final String idCard) {
        ISSOService ssoService = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());
        ssoService.registerAccountProvider(new ISSOAccountProvider() {

            // Starts at 1, the same value startUrl sets, and can later be changed through
            // setAccountType.
            private int accountType = 1;

            @Override
            public String getUserName() {
                return name;
            }

            @Override
            public String getPublicKey() {
                // No public key is supplied; only the name, ID card and account type are given to
                // the SSO service.
                return null;
            }

            @Override
            public String getIdCard() {
                return idCard;
            }

            @Override
            public int getAccountType() {
                return accountType;
            }

            @Override
            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }
        });
    }
}
