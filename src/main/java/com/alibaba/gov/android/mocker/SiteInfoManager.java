/*
 * Holds one shared set of site values in public mutable fields. The instance is created lazily
 * through the nested holder class on the first getInstance call.
 */
package com.alibaba.gov.android.mocker;

@Deprecated
public class SiteInfoManager {

    private SiteInfoManager() {
    }

    public static class SingletonHolder {
        public static final SiteInfoManager INSTANCE = new SiteInfoManager();
    }

    public static final SiteInfoManager getInstance() {
        return SiteInfoManager.SingletonHolder.INSTANCE;
    }

    public String cityId = "330110999";
    public String cityName = "余杭区";
    public String orgCode = "001003999";
    public String webId = "1";

}
