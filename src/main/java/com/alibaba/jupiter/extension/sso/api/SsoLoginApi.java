/*
 * Builds the GET request that starts an SSO authorization. The target URL and every parameter of
 * the chosen config item go into the query string. The session token, when present, goes in a
 * header.
 */
package com.alibaba.jupiter.extension.sso.api;

import android.text.TextUtils;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.jupiter.extension.sso.bean.ConfigItem;
import com.alibaba.jupiter.extension.tool.HeaderTools;

import java.net.URLEncoder;
import java.util.HashMap;

public class SsoLoginApi extends ZWBaseApi<String> {

    /**
     * This is the first query parameter, and its leading question mark means each later parameter
     * must follow with an ampersand.
     */
    static final String PARAM_GOTO = "?gotoUrl=%s";
    String gotoUrl;
    ConfigItem item;
    String token;

    public SsoLoginApi(String gotoUrl, ConfigItem item, String token) {
        this.gotoUrl = gotoUrl;
        this.item = item;
        this.token = token;
    }

    @Override
    public ZWRequest request() {
        String url = AppConfig.getString("baseHost") + "/uc/auth2";
        String param = String.format(PARAM_GOTO, URLEncoder.encode(gotoUrl));
        for (String key : this.item.params.keySet()) {
            // Only gotoUrl is encoded, and config values are appended as stored. For example,
            // params {a:1, b:2} with goto x give ?gotoUrl=x&a=1&b=2, in the map's key order. The
            // item and its params must be non-null.
            param += "&" + key + "=" + this.item.params.getString(key);
        }

        url += param;
        //加上公共请求头
        HashMap<String, String> header = HeaderTools.getCommonHeader();
        if (!TextUtils.isEmpty(token)) {
            header.put("guc-gsid", token);
        }
        GLog.e("SSO", "request url: " + url);
        return new ZWRequest.Builder(url)
                .header(header)
                .get()
                .build();
    }
}
