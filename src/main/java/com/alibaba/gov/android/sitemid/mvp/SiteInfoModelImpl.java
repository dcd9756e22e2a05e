/*
 * Forwards site-data requests to the load proxy registered in SiteProxyCenter; when no proxy is
 * registered the request is dropped and the listener is never called.
 */
package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.helper.SiteProxyCenter;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

class SiteInfoModelImpl implements ISiteInfoModel {
  @Override
  public void getSiteInfo(SiteParams params,ILoadSiteInfoProxy.OnDataLoadListener l) {
    ILoadSiteInfoProxy loadSiteInfoProxy = SiteProxyCenter.getInstance().getLoadSiteInfoProxy();
    if(loadSiteInfoProxy == null){
      return;
    }
    loadSiteInfoProxy.loadData(params,l);
  }
}
