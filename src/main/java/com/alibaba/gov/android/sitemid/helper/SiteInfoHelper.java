/*
 * Persists and reads back the last chosen city and area, each as a code and name pair, in a
 * private SharedPreferences file. saveLocationInfo writes all four values. The getters return null
 * for any value never saved.
 */
package com.alibaba.gov.android.sitemid.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.gov.android.foundation.ApplicationAgent;

public class SiteInfoHelper {

    /**
     * Used only as a prefix for entry keys; the file name is the separate string in
     * getSharedPreferences.
     */
    private static final String SP_KEY = SiteInfoHelper.class.getName();

    private static final String LAST_CITY_CODE = SP_KEY + "last_city_code";
    private static final String LAST_CITY_NAME = SP_KEY + "last_city_name";
    private static final String LAST_AREA_CODE = SP_KEY + "last_area_code";
    private static final String LAST_AREA_NAME = SP_KEY + "last_area_name";

    private static SharedPreferences getSharedPreferences() {
        // Local name shadows the field above and sets the preferences file name.
        String SP_KEY = "alibaba_gov_android_site_info_sp";
        return ApplicationAgent.getApplication().getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Each value goes through its own edit and apply, so the four writes are committed
     * asynchronously and separately; the county arguments are stored under the area keys.
     */
    public static void saveLocationInfo(String lastCityCode, String lastCityName, String lastCountyCode,
                                        String lastCountyName) {
        getSharedPreferences().edit().putString(LAST_CITY_CODE, lastCityCode).apply();
        getSharedPreferences().edit().putString(LAST_CITY_NAME, lastCityName).apply();
        getSharedPreferences().edit().putString(LAST_AREA_CODE, lastCountyCode).apply();
        getSharedPreferences().edit().putString(LAST_AREA_NAME, lastCountyName).apply();
    }

    /**
     * Null is the default when no city code has been saved.
     */
    public static String getLastSaveCityCode() {
        return getSharedPreferences().getString(LAST_CITY_CODE, null);
    }

    public static String getLastSaveAreaCode() {
        return getSharedPreferences().getString(LAST_AREA_CODE, null);
    }

    public static String getLastCityName() {
        return getSharedPreferences().getString(LAST_CITY_NAME, null);
    }

    public static String getLastAreaName() {
        return getSharedPreferences().getString(LAST_AREA_NAME, null);
    }
}
