package com.alibaba.gov.android.api.site;

import java.util.List;

/**
 * Where the site choice reads its sites: the children of a site and the path down to it.
 */
public interface SiteAPI {
    void fetchSiteData(String code, SiteAPICallback callback);

    void fetchParentData(String code, SiteAPICallback callback);

    /**
     * Answer of a request: the sites, or null and an error message.
     */
    interface SiteAPICallback {
        void callback(List<SiteModel> data, String errorMsg);
    }
}
