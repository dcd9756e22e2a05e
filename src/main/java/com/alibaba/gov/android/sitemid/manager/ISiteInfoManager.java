/*
 * Storage contract for site choices: saved site paths, the last chosen path, and a way to clear
 * them.
 */
package com.alibaba.gov.android.sitemid.manager;

import com.alibaba.gov.android.api.site.SiteModel;
import java.util.List;

public interface ISiteInfoManager {
    List<List<SiteModel>> getSiteInfo();
    void saveSiteInfo(List<SiteModel> site);
    void saveLastSiteInfo(List<SiteModel> site);
    List<SiteModel> getLastSiteInfo();
    void clearSiteInfo();
}
