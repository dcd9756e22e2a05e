/*
 * Contract for a site-switching picker: show reports the chosen site through a callback, and
 * getters return the global and last-chosen sites. The FLAG_ constants are distinct bits (1, 2,
 * 4), so they combine by OR; for example, 1 | 4 = 5 asks for no location and no title bar.
 */
package com.alibaba.gov.android.api.site;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * 切换站点中台接口能力
 */
public interface ISiteMidService {

    /**
     * 切换站点事件
     */
    String SITE_SWITCH_EVENT = "switch_site";

    /**
     * 不需要定位能力
     */
    int FLAG_DISABLE_LOCATION = 1;
    /**
     * 禁用历史记录能力
     */
    int FLAG_DISABLE_HISTORY_VIEW = 1 << 1;
    /**
     * 不需要title 能力
     */
    int FLAG_NO_TITLE_BAR = 1 << 2;

    /**
     * @param callback 带回选定的站点
     */
    void show(Context context, SiteAPI api, JSONObject config, SiteSelectionCallback callback);

    /**
     * 获取全网站点
     */
    SiteModel getGlobalSite();

    /**
     * 获取上次选择的站点
     */
    SiteModel getLastSite();


    void setLocatedSite(SiteModel siteModel);
}
