package com.alibaba.gov.android.sitemid.data;

/**
 * The request for one level of sites: the code of the site whose children are loaded.
 */
public class SiteParams {
    public String code;
}
