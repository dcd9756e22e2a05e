/*
 * Collects shared key names for passing site-selection options and for storing the chosen site,
 * plus the default depth for the selection.
 */
package com.alibaba.gov.android.sitemid.helper;

public class SiteScene {
    public static final String SITE_PARAMS = "site_params";
    public static final String TITLE = "title";
    public static final String FROM = "from";
    public static final String FLAG = "flag";
    public static final String INITIAL_CITY_CODE = "initial_city_code";

    public static final String MAX_LEVEL = "max_level";
    /**
     * Numeric default paired with the MAX_LEVEL key.
     */
    public static final int DEFAULT_MAX_LEVEL = 3;

    public static final String AFFECT_GLOBAL = "affect_global";
    public static final String HIDE_PROVINCE = "hide_province";

    /**
     * Two separate storage keys for the locally saved global site.
     */
    public static final String LOCAL_GLOBAL_SITE_KEY = "com.alibaba.gov.android.site.local";
    public static final String LOCAL_GLOBAL_SITE_NEW_KEY = "com.alibaba.gov.android.site.local.new";

}
