/*
 * Stores start-up data in one private preferences file so later screens can read it without a
 * request. Objects and lists go through put and get as Gson JSON strings under fixed keys, while
 * simple flags and numbers use the typed preference calls directly. Several public methods are
 * aliases that read or write the same key, so they always agree. Writes use apply, so they are
 * queued to disk while the new value is visible to readers at once.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.model.FloatBallBean;
import com.eldero.cx.activity.module.model.HomepageStartBean;
import com.eldero.cx.activity.module.model.MallHomeFunctionBean;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.module.model.WeatherWarmBean;
import com.eldero.cx.activity.module.model.ZJConfigScan;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Keeps what the start screens load for later screens, in the app's SharedPreferences as JSON:
 * the boot data (skin, boot ad, contact phone), the ad lists, banners, float ball, function list,
 * scan config, the weather warning, and the user's flags (agreement accepted, kept as SPUtil's
 * flag; guide shown, text size, search history, last home tab).
 */
public class AdCache {

    private static final String PREF = "ad_cache";
    /**
     * One Gson instance serves every key; it holds no per-call state.
     */
    private static final Gson GSON = new Gson();
    /** Shown once per run: a refused agreement is asked again on the next start. */
    private static boolean agreementShown;

    /**
     * Looks the file up on every call through the application from Utils, so the app must be
     * initialized before any accessor runs.
     */
    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    private static void put(String key, Object value) {
        // A null value writes a null string, which removes the key, so the matching get then
        // returns null again.
        sp().edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    private static <T> T get(String key, Type type) {
        String json = sp().getString(key, null);
        // A missing key gives null without parsing; otherwise the JSON is read back as the type
        // the caller passes, which must match what was written under that key.
        return json == null ? null : GSON.fromJson(json, type);
    }

    // ---- agreement and first start ----

    public static boolean isAgreed() {
        // The agreement flag is kept by SPUtil, not in this file, so clearing this file leaves it
        // as it was.
        return SPUtil.getShowAgreement();
    }

    public static void setAgreed(boolean agreed) {
        SPUtil.setShowAgreement(agreed);
    }

    /** The SDKs (push, login, analytics) may start only once the agreement was accepted. */
    public static boolean isCacheExpired() {
        return isAgreed();
    }

    public static boolean isPushEnabled() {
        return isAgreed();
    }

    public static boolean isAgreementShown() {
        return agreementShown;
    }

    public static void setAgreementShown(boolean shown) {
        agreementShown = shown;
    }

    public static boolean isGuideShown() {
        // False until setGuideShown(true), so a fresh install shows the guide.
        return sp().getBoolean("guide_shown", false);
    }

    public static void setGuideShown(boolean shown) {
        sp().edit().putBoolean("guide_shown", shown).apply();
    }

    public static boolean isNotificationChecked() {
        return sp().getBoolean("notification_checked", false);
    }

    public static void setNotificationChecked(boolean checked) {
        sp().edit().putBoolean("notification_checked", checked).apply();
    }

    public static boolean isNewestVersion() {
        // Defaults to true: without a stored result the installed version counts as the newest.
        return sp().getBoolean("version_latest", true);
    }

    public static void setVersionLatest(boolean latest) {
        sp().edit().putBoolean("version_latest", latest).apply();
    }

    // ---- boot data ----

    public static void saveHomepageStart(HomepageStartBean bean) {
        put("homepage_start", bean);
    }

    public static HomepageStartBean getHomepageStart() {
        return get("homepage_start", HomepageStartBean.class);
    }

    /**
     * getConfig, getHomeConfig and getAppConfig all read the same homepage_start entry.
     */
    public static HomepageStartBean getConfig() {
        return getHomepageStart();
    }

    public static HomepageStartBean getHomeConfig() {
        return getHomepageStart();
    }

    public static HomepageStartBean getAppConfig() {
        return getHomepageStart();
    }

    // ---- ads ----

    public static void saveAdList(List<AppAdBean> list) {
        put("boot_ads", list);
    }

    public static void saveHomeAdList(List<AppAdBean> list) {
        put("head_ads", list);
    }

    public static List<AppAdBean> getHeadAds() {
        // The anonymous TypeToken subclass keeps the List<AppAdBean> element type that erasure
        // would drop, so Gson builds AppAdBean items rather than maps.
        return get("head_ads", new TypeToken<List<AppAdBean>>() {}.getType());
    }

    public static void saveAds(List<AppAdBean> list) {
        put("insert_ads", list);
    }

    public static List<AppAdBean> getInsertAds() {
        return get("insert_ads", new TypeToken<List<AppAdBean>>() {}.getType());
    }

    /**
     * setAds and getAds share the insert_ads key with saveAds and getInsertAds.
     */
    public static void setAds(List<AppAdBean> list) {
        saveAds(list);
    }

    public static List<AppAdBean> getAds() {
        return getInsertAds();
    }

    public static void saveServiceAds(List<AppAdBean> list) {
        put("service_ads", list);
    }

    public static List<AppAdBean> getServiceAds() {
        return get("service_ads", new TypeToken<List<AppAdBean>>() {}.getType());
    }

    public static void savePopupAdList(List<AppAdBean> list) {
        put("popup_ads", list);
    }

    public static void saveAppAd(AppAdBean bean) {
        put("app_ad", bean);
    }

    public static AppAdBean getAppAd() {
        return get("app_ad", AppAdBean.class);
    }

    public static void saveWeatherWarn(WeatherWarmBean bean) {
        put("weather_warn", bean);
    }

    public static WeatherWarmBean getWeatherWarn() {
        return get("weather_warn", WeatherWarmBean.class);
    }

    public static void saveFloatBall(FloatBallBean bean) {
        put("float_ball", bean);
    }

    public static FloatBallBean getFloatBall() {
        return get("float_ball", FloatBallBean.class);
    }

    // ---- mall and 指尖 ----

    public static void saveBannerList(List<MallNewBannerBean> list) {
        put("mall_banners", list);
    }

    public static List<MallNewBannerBean> getMallBanners() {
        return get("mall_banners", new TypeToken<List<MallNewBannerBean>>() {}.getType());
    }

    public static void saveShopConfig(List<MallNewBannerBean> list) {
        put("shop_config", list);
    }

    public static void saveMallFunctionList(List<MallHomeFunctionBean> list) {
        put("function_list", list);
    }

    /**
     * Alias of saveMallFunctionList, writing the same function_list key.
     */
    public static void setFunctionList(List<MallHomeFunctionBean> list) {
        saveMallFunctionList(list);
    }

    public static List<MallHomeFunctionBean> getFunctionList() {
        return get("function_list", new TypeToken<List<MallHomeFunctionBean>>() {}.getType());
    }

    public static void saveScanConfig(ZJConfigScan config) {
        put("scan_config", config);
    }

    /**
     * Alias of saveScanConfig; getConfigScan reads what either one wrote.
     */
    public static void setConfigScan(ZJConfigScan config) {
        saveScanConfig(config);
    }

    public static ZJConfigScan getConfigScan() {
        return get("scan_config", ZJConfigScan.class);
    }

    public static int getBalanceMask() {
        // Zero when nothing was stored.
        return sp().getInt("balance_mask", 0);
    }

    public static void setBalanceMask(int mask) {
        sp().edit().putInt("balance_mask", mask).apply();
    }

    // ---- reading and search ----

    /** Text size in percent of the normal size (100). */
    public static int getTextSize() {
        // 100 when nothing was stored; a saved 120, for example, means text drawn at 120% of
        // normal.
        return sp().getInt("text_size", 100);
    }

    public static void setTextSize(int size) {
        sp().edit().putInt("text_size", size).apply();
    }

    /**
     * Writes the same text_size key, so getTextSize returns the zoom set here.
     */
    public static void saveTextZoom(int zoom) {
        setTextSize(zoom);
    }

    public static String getSearchHistory() {
        // Stored as one string exactly as given; null until something is saved.
        return sp().getString("search_history", null);
    }

    public static void saveSearchHistory(String history) {
        sp().edit().putString("search_history", history).apply();
    }

    public static String getLastHomeTab() {
        return sp().getString("last_home_tab", null);
    }

    public static void setLastHomeTab(String title) {
        // Keeps the tab's title, not its position; null until a tab was saved.
        sp().edit().putString("last_home_tab", title).apply();
    }

    public static int getScreenWidth() {
        // Not cached: read from the current display metrics on each call.
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
