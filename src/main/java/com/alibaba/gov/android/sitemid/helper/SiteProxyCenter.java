/*
 * Process-wide holder for the site-info loading proxy and the site selection callback. Other code
 * registers them with set and setSiteSelectionCallback and reads them back through the getters.
 * Both stay null until registered.
 */
package com.alibaba.gov.android.sitemid.helper;

import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

public class SiteProxyCenter {

    /**
     * Holder class defers creating the singleton until getInstance first runs, and the JVM's class
     * initialisation makes that creation happen once.
     */
    private static class SiteProxyCenterHolder {
        public static SiteProxyCenter instance = new SiteProxyCenter();
    }

    public static SiteProxyCenter getInstance() {
        return SiteProxyCenterHolder.instance;
    }

    /**
     * Replaced by each call to set, so the last registration wins.
     */
    private ILoadSiteInfoProxy loadSiteInfoProxy;

    private SiteSelectionCallback callback;

    public void set(ILoadSiteInfoProxy loadSiteInfoProxy) {
        this.loadSiteInfoProxy = loadSiteInfoProxy;
    }

    public void setSiteSelectionCallback(SiteSelectionCallback callback) {
        this.callback = callback;
    }

    public ILoadSiteInfoProxy getLoadSiteInfoProxy() {
        return this.loadSiteInfoProxy;
    }

    public SiteSelectionCallback getCallback() {
        return callback;
    }

}
