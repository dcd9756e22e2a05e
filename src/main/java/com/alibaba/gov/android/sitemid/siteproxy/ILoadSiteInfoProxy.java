/*
 * Pluggable source of site information: loadData reports through OnDataLoadListener the parent
 * site path together with the loaded SiteInfo, and onSiteSelected receives the chosen path.
 */
package com.alibaba.gov.android.sitemid.siteproxy;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;

import java.util.List;

public interface ILoadSiteInfoProxy {
  // 选择站点后触发
  void onSiteSelected(List<SiteModel> siteModel);

  /**
   * 加载数据
   * @param listener 数据加载监听的回调
   */
  void loadData(SiteParams params, OnDataLoadListener listener);

  /**
   * 数据加载的回调
   */
  interface OnDataLoadListener {
    void onDataLoaded(List<SiteModel> parentSites, SiteInfo list);
  }
}
