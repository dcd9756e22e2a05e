/*
 * Adds a fresh SSO ticket to a URL stored in a Bundle. It acts only when the remote config key
 * "use_sso_ticket" is "true", the user is logged in and the URL's host matches a fixed portal
 * host. It then takes an app id from the URL path, fetches a ticket synchronously through
 * SSOTicketApi, and on a successful JSON reply writes the URL, with ticketId added or replaced,
 * back under "url". If any check fails, or parsing throws, the bundle is left as it was.
 */
package com.ali.zw.jupiter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.zw.jupiter.api.SSOTicketApi;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.Set;

public class SSOTicketInterceptor {

    /**
     * The gates run cheapest first, so the blocking network call at the end happens only after
     * config, login and host all pass; the caller's thread waits for that call.
     */
    public static void intercept(String originalUrl, Bundle bundle) {
        //获取远程配置是否需要实时ticket开关
        IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        if (configService == null) {
            return;
        }
        String needRealTimeTicket = configService.getConfig("use_sso_ticket");
        if (!"true".equalsIgnoreCase(needRealTimeTicket)) {
            return;
        }
        if (TextUtils.isEmpty(originalUrl)) {
            return;
        }
        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        if (loginService == null || !loginService.isLogin()) {
            return;
        }
        String host = Uri.parse(originalUrl).getHost();
        // The host comparison ignores case, and a URL with no host gives null here, which fails
        // the comparison and returns.
        if (!"api.portal.example".equalsIgnoreCase(host)) {
            return;
        }
        String appId = getAppIdFromUrl(originalUrl);
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // executeSync blocks until the ticket endpoint answers; the response body is read as a raw
        // string below.
        ZWResponse<String> response = httpService.executeSync(new SSOTicketApi(appId));
        try {
            String body = response.getResult();
            JSONObject jsonObject = JSON.parseObject(body);
            // A reply that lacks success, data or a usable ticketId throws inside this block and
            // lands in the catch, so the bundle keeps its old url.
            if (jsonObject != null && jsonObject.getBoolean("success")) {
                JSONObject dataJO = jsonObject.getJSONObject("data");
                String ticketId = dataJO.getString("ticketId");
                String newUrl = setOrReplaceTicketId(originalUrl, ticketId);
                bundle.putString("url", newUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getAppIdFromUrl(String originalUrl) {
        try {
            String tmp = originalUrl.replaceFirst("://", "");
            String[] array = tmp.split("/");
            // With fewer than five path segments the app id is "", and the ticket request is still
            // sent with that empty value.
            if (array.length < 6) {
                return "";
            }
            return array[5];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String setOrReplaceTicketId(String oldUrl, String ticketId) {
        if (TextUtils.isEmpty(oldUrl)) {
            return "";
        }
        Uri uri = Uri.parse(oldUrl);
        String oldTicketId = uri.getQueryParameter("ticketId");
        // A missing or empty ticketId puts the new ticket first in the query; an existing
        // non-empty one is overwritten where it stands.
        if (TextUtils.isEmpty(oldTicketId)) {
            return setOrReplaceUriParameter(oldUrl, "ticketId", ticketId, false);
        }
        return setOrReplaceUriParameter(oldUrl, "ticketId", ticketId, true);
    }

    /**
     * 设置或替换URI的参数值
     *
     * @param oldUri      原始uri
     * @param paramName   可能需要替换的参数名
     * @param value       新的参数值
     * @param needReplace true时替换已有参数值，false时在最前面新增参数
     * @return 设置或替换参数后的uri
     */
    private static String setOrReplaceUriParameter(String oldUri, String paramName,
                                                   String value, boolean needReplace) {
        if (TextUtils.isEmpty(oldUri)) {
            return oldUri;
        }
        Uri uri = Uri.parse(oldUri);
        // The names come back as a set and getQueryParameter returns only the first value, so a
        // repeated parameter is rebuilt as a single pair.
        Set<String> paramNames = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon();
        // The query is cleared so the parameters appended below replace the old query instead of
        // being added after it.
        builder.clearQuery();
        if (needReplace) {
            for (String queryParamName : paramNames) {
                // Pairs with an empty name are dropped from the rebuilt query.
                if (!TextUtils.isEmpty(queryParamName)) {
                    String paramValue = queryParamName.equals(paramName) ? value : uri.getQueryParameter(queryParamName);
                    builder.appendQueryParameter(queryParamName, paramValue);
                }
            }
        } else {
            // Example: "?a=1&b=2" with ticket T becomes "?ticketId=T&a=1&b=2".
            builder.appendQueryParameter(paramName, value);
            for (String queryParamName : paramNames) {
                if (!TextUtils.isEmpty(queryParamName)) {
                    String paramValue = uri.getQueryParameter(queryParamName);
                    builder.appendQueryParameter(queryParamName, paramValue);
                }
            }
        }

        return builder.build().toString();
    }
}
