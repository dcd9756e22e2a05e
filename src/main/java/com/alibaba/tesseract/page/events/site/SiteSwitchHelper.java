/*
 * Opens the site-selection screen of ISiteMidService with a given site code, or the current one,
 * preselected.
 */
package com.alibaba.tesseract.page.events.site;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the values fixed at construction and turns them into the picker's extra parameters. The
 * service is looked up once for each instance.
 */
public class SiteSwitchHelper {
    private Context mContext;
    private String selectCode;
    private int flag;
    private boolean hideProvince = false;

    private ISiteMidService siteMidService;

    public SiteSwitchHelper(Context context, String siteCode, int flag, boolean hideProvince) {
        mContext = context;
        siteMidService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        if (TextUtils.isEmpty(siteCode)) {
            // An empty or null siteCode falls back to the adCode of the service's current global
            // site.
            selectCode = siteMidService.getGlobalSite().adCode;
        } else {
            this.selectCode = siteCode;
        }
        this.flag = flag;
        this.hideProvince = hideProvince;
    }

    /**
     * 根据搜索结果获取选中的定位城市
     */
    public void startSiteMidBySearchResult(final SiteSelectionCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("from", "Page_Tesseract");
        JSONObject extraParams = new JSONObject();
        extraParams.put("initial_city_code", selectCode);
        extraParams.put("hide_province", hideProvince);
        // With hideProvince set, flag 2 and from "city" are added. Otherwise only the initial city
        // code and hide_province false are sent.
        if (hideProvince) {
            extraParams.put("flag", 2);
            extraParams.put("from", "city");
        }
        // The callback goes to the service unchanged and may be null, which is what the site
        // switch subscriber passes.
        siteMidService.show(mContext, null, extraParams, callback);
    }

}
