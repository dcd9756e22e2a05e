/*
 * Answers a web call with the city of the app's current global site, taken from the site service,
 * as a JSON object holding cityId (the site's adCode) and cityName. When no global site is set, it
 * returns a fixed default pair instead.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class GetCurrentLocationCityPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject data, IJSCallback callback) {
        getCurrentLocationCity(data, callback);
    }

    /**
     * 获取当前定位城市
     */
    private void getCurrentLocationCity(JSONObject data, IJSCallback callback) {
        JSONObject result = new JSONObject();
        ISiteMidService site = ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        SiteModel siteModel = site.getGlobalSite();
        // A null site model means no site is chosen yet. Both branches fill the same two keys, so
        // the caller always gets the same result shape.
        if(siteModel != null){
            result.put("cityId",siteModel.adCode);
            result.put("cityName",siteModel.name);
        }else{
            // 缺省返回浙江
            result.put("cityId","339900");
            result.put("cityName","浙江省");
        }
        // With a null callback the lookup still runs, but nothing is reported.
        if (callback != null){
            callback.onSuccess(result);
        }
    }
}
