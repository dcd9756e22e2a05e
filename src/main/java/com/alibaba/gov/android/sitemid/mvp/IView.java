package com.alibaba.gov.android.sitemid.mvp;

import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;

import java.util.List;

/**
 * The site page as the presenter sees it: it asks for a level and shows it under its parent path.
 */
public interface IView {
    void getSiteInfo(SiteParams params);

    void updateView(List<SiteModel> sites, SiteInfo info);
}
