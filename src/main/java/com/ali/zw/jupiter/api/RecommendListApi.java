/*
 * Builds the GET request for related recommendations. The URL is the configured base host plus
 * "/urecommend/related", then an optional siteCode from the global site, then entityId, type=2 and
 * limit=3. A token header is added when the current user has one.
 */
package com.ali.zw.jupiter.api;

import android.text.TextUtils;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class RecommendListApi extends ZWBaseApi<String> {

    /**
     * Sent as the entityId query value.
     */
    private String serviceId;

    public RecommendListApi(String serviceId) {
        super();
        this.serviceId = serviceId;
    }

    @Override
    public ZWRequest request() {
        //拼接url
        String hostStr = AppConfig.getString("baseHost");
        String url = hostStr + "/urecommend/related";
        Map<String, String> headerMap = new HashMap<>();
        //获取当前登录用户的token
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService != null) {
            UserInfo userInfo = userManagerService.getUserInfo();
            if (userInfo != null) {
                String token = userInfo.getToken();
                if (!TextUtils.isEmpty(token)) {
                    // Without a logged-in user or a non-empty token, the request goes out with no
                    // token header.
                    headerMap.put("token", token);
                }
            }
        }
        //获取当前站点
        ISiteMidService siteMidService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        if (siteMidService != null) {
            SiteModel siteModel = siteMidService.getGlobalSite();
            if (siteModel != null) {
                // When siteCode is present it is the first query parameter, which decides the
                // separator used below.
                url = url + "?siteCode=" + siteModel.code;
            }
        }
        //拼接推荐参数
        String entityId = serviceId;
        // Examples: with no site, ".../urecommend/related?entityId=S&type=2&limit=3"; with site
        // code C, "...?siteCode=C&entityId=S&type=2&limit=3". Values are concatenated without URL
        // encoding.
        url = url + (url.contains("?") ? "&" : "?") + "entityId=" + entityId + "&type=2&limit=3";
        ZWRequest request = new ZWRequest.Builder(url)
                .header(headerMap)
                .get()
                .build();
        return request;
    }
}
