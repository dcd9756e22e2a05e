package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

/**
 * 数据请求model
 */
public interface ISiteInfoModel {
  /**
   * 请求站点数据
   * @param params :请求参数
   * @param l :数据请求回调接口
   */
  void getSiteInfo(SiteParams params,ILoadSiteInfoProxy.OnDataLoadListener l);
}
