/*
 * Runs before a URL is opened and decides whether to take over the launch. With no logged-in user,
 * it consumes the launch and authenticates through the SSO service using the account provider's id
 * card, user name, public key and account type. The callback then saves the returned user info and
 * reopens the same URL. With a logged-in user and a portal-host URL that yields an app id, it
 * fetches a ticket synchronously and writes the URL back into the bundle with a ticketId
 * parameter, letting the launch continue. The URL helpers are static and share no state.
 */
package com.alibaba.jupiter.extension.provider.preinterceptor;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.IAuthCallback;
import com.alibaba.jupiter.extension.sso.ISSOAccountProvider;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;
import com.alibaba.jupiter.extension.sso.api.SSOTicketApi;
import com.alibaba.jupiter.extension.tool.UserTools;

import java.util.Set;

/**
 * @description 新老sso登录切换 拦截器，在指定的地址下，使用新sso登录 <br>
 */
public class MultiSSOTicketInterceptor implements IJupiterStartUrlInterceptor {

    private static final String TAG = "MultiSSOTicketInterceptor";

    @Override
    public boolean intercept(Bundle bundle) {
        // The same bundle entry is overwritten on the logged-in path, so the caller sees the
        // rewritten URL through this bundle.
        final String url = bundle.getString("url");

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!UserTools.isLogin()) {
            // 未登录
            final ISSOService ssoService = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());
            if (ssoService == null) {
                GLog.e(TAG, "ssoService is null");
                return false;
            }
            String is = null;
            String userName = null;
            String publicKey = null;
            ISSOAccountProvider ssoAccountProvider = SSOServiceManager.getInstance().getSsoAccountProvider();
            if (ssoAccountProvider != null) {
                userName = ssoAccountProvider.getUserName();
                is = ssoAccountProvider.getIdCard();
                publicKey = ssoAccountProvider.getPublicKey();
            }
            // Without an account provider there is no account type, so the launch is not consumed.
            if (ssoAccountProvider == null) {
                GLog.e(TAG, "ssoAccountProvider is null");
                return false;
            }
            // Returning true below consumes the launch before authentication finishes. The URL is
            // opened again only from onSuccess; on failure only a log line is written.
            ssoService.accountAuth(is, userName, ssoAccountProvider.getAccountType(), publicKey,
                    new IAuthCallback() {

                        @Override
                        public void onSuccess(JSONObject jo) {
                            // The token is read only for logging, while saveUserInfo stores the
                            // whole response together with the provider's account type.
                            String token = jo.getString("gsid");
                            UserTools.saveUserInfo(jo, ssoAccountProvider.getAccountType());
                            GLog.e(TAG, "ssoLogin onSuccess, token = " + token);
                            IJupiterService jupiterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
                            jupiterService.startUrl(ssoService.getContext(), url, null);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            GLog.e(TAG, "accountAuth onFail, errorCode " + errorCode + ", errorMsg = " + errorMsg);
                        }
                    });
            return true;
        } else {
            // 已登录，判断url地址
            if (canUseNewSSOLogin(url)) {
                // canUseNewSSOLogin has already checked that this app id is non-empty.
                String appId = getAppIdFromUrl(url);

                IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
                // executeSync blocks the calling thread until the ticket request returns.
                ZWResponse response = httpService.executeSync(new SSOTicketApi(appId));
                // A parse failure, a missing "success" or a missing "data" object throws into the
                // catch below, which leaves the bundle's URL untouched.
                try {
                    JSONObject jsonObject = JSON.parseObject((String) response.getResult());
                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                        JSONObject dataJsonObj = jsonObject.getJSONObject("data");
                        String ticket = dataJsonObj.getString("ticketId");

                        bundle.putString("url", setOrReplaceTicketId(url, ticket));
                        // Returns false even after a successful rewrite, so the launch proceeds
                        // with the ticketed URL.
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 目前看到的规则是给定的地址为指定的host，且能从地址中取到appId
     */
    public static boolean canUseNewSSOLogin(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A URL without a host yields null here, and equalsIgnoreCase returns false for null, so
        // such URLs are rejected.
        Uri uri = Uri.parse(url);
        if (!"api.portal.example".equalsIgnoreCase(uri.getHost())) {
            return false;
        }
        String appId = getAppIdFromUrl(url);
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        return true;
    }

    private static String getAppIdFromUrl(String url) {
        try {
            url = url.replaceFirst("://", "");
            String[] split = url.split("/");
            if (split.length < 6) {
                return "";
            }
            return split[5];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String setOrReplaceTicketId(String url, String ticketId) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String ticketIdParamName = "ticketId";
        Uri uri = Uri.parse(url);
        String oldTicket = uri.getQueryParameter(ticketIdParamName);
        // Only a non-empty existing ticketId is replaced in place; otherwise the parameter is
        // added.
        if (!TextUtils.isEmpty(oldTicket)) {
            return setOrReplaceUriParameter(url, ticketIdParamName, ticketId, true);
        }
        return setOrReplaceUriParameter(url, ticketIdParamName, ticketId, false);
    }

    /**
     * Rebuilds the whole query from getQueryParameterNames, which yields each name once, and
     * getQueryParameter returns the first value, so repeated parameters keep one value. Empty
     * names are dropped. In add mode the new parameter goes first, so "?a=1" becomes
     * "?ticketId=T&a=1".
     */
    private static String setOrReplaceUriParameter(String url, String paramName, String paramValue,
                                                   boolean replace) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Set<String> paramNames = uri.getQueryParameterNames();
        // clearQuery keeps scheme, authority, path and fragment, so only the query is rebuilt.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        if (replace) {
            for (String param : paramNames) {
                if (TextUtils.isEmpty(param)) {
                    continue;
                }
                String value = param.equals(paramName) ? paramValue : uri.getQueryParameter(param);
                builder.appendQueryParameter(param, value);
            }
        } else {
            builder.appendQueryParameter(paramName, paramValue);
            for (String param : paramNames) {
                if (TextUtils.isEmpty(param)) {
                    continue;
                }
                builder.appendQueryParameter(param, uri.getQueryParameter(param));
            }
        }
        return builder.build().toString();
    }
}
