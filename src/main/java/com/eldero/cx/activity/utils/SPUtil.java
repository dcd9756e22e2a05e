/*
 * Keeps app settings and cached data in one SharedPreferences file named by NAME, through a single
 * static handle that every method shares. Each getter/setter pair uses its own fixed key string.
 * Flags, search history strings and the text zoom are stored directly, while beans and lists are
 * turned into JSON with Gson on write and parsed back on read. The JSON getters return null when
 * nothing has been saved, so callers must check for null. Writes use apply(), so a later read in
 * the same process sees the value at once, before it reaches disk.
 */
package com.eldero.cx.activity.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.module.model.GuideBean;
import com.eldero.cx.activity.module.model.MyPostBean;
import com.eldero.cx.activity.module.model.PromptBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.WeatherWarningBean;

import java.util.ArrayList;
import java.util.List;

public class SPUtil {

    private static final String NAME = "fastApp";
    /**
     * Set when the class is first initialized, so FastApp.getInstance() has to return a live
     * instance before any SPUtil method runs. Otherwise class initialization fails, and every
     * later use of SPUtil throws.
     */
    private static SharedPreferences sp = FastApp.getInstance().getSharedPreferences(NAME, 0);//0或MODE_PRIVATE=默认操作，
    // 1或MODE_WORLD_ READABLE=可读，
    // 2或MODE_ WORLD_WRITEABLE= 可写，
    // 4或MODE_MULTI_PROCESS= 当前数据支持多进程访问

    public static String getSearchHistory() {
        // Returns the empty string, not null, when no history has been saved. The history is one
        // string, so any list structure inside it is up to the caller.
        return sp.getString("keyworld_list", "");
    }

    public static void setSearchHistory(String value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("keyworld_list", value);
        edit.apply();
    }

    public static String getSearchHistoryFriend() {
        // Uses a different key from getSearchHistory, so setting one history leaves the other
        // unchanged.
        return sp.getString("keyworld_list_friend", "");
    }

    public static void setSearchHistoryFriend(String value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("keyworld_list_friend", value);
        edit.apply();
    }


    public static boolean getLatestVersion() {
        // Unlike the other flags here, this one defaults to true when it has never been set.
        return sp.getBoolean("splash_latest_version", true);
    }

    public static void setLatestVersion(boolean value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("splash_latest_version", value);
        edit.apply();
    }

    public static boolean getShowGuide() {
        return sp.getBoolean("splash_show_guide", false);
    }

    public static void setShowGuide(boolean value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("splash_show_guide", value);
        edit.apply();
    }

    public static boolean getIsShowAgreement() {
        // Backed by "splash_is_show_agreement_new", a different key from getShowAgreement, so the
        // two flags are set and read independently.
        return sp.getBoolean("splash_is_show_agreement_new", false);
    }

    public static void setIsShowAgreement(boolean value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("splash_is_show_agreement_new", value);
        edit.apply();
    }

    public static boolean getShowAgreement() {
        return sp.getBoolean("splash_show_agreement_new", false);
    }

    public static void setShowAgreement(boolean value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("splash_show_agreement_new", value);
        edit.apply();
    }

    public static boolean getShowMessageSwit() {
        return sp.getBoolean("splash_show_message_swit", false);
    }

    public static void setShowMessageSwit(boolean value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("splash_show_message_swit", value);
        edit.apply();
    }


    public static GuideBean getStartPage() {
        // An absent or empty entry gives null rather than an empty bean. A stored JSON "null" also
        // parses to null.
        String json = sp.getString("splash_start_page", "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, GuideBean.class);
        }
        return null;
    }

    public static void setStartPage(GuideBean value) {
        SharedPreferences.Editor edit = sp.edit();
        // serializeNulls() writes null fields as explicit JSON nulls. Passing a null bean stores
        // the text "null", which getStartPage reads back as null.
        String strJson = new GsonBuilder().serializeNulls().create().toJson(value);
        edit.putString("splash_start_page", strJson);
        edit.apply();
    }

    public static PromptBean getPromptNew() {
        String json = sp.getString("splash_prompt_new", "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, PromptBean.class);
        }
        return null;
    }

    public static void setPromptNew(PromptBean value) {
        SharedPreferences.Editor edit = sp.edit();
        // Same encoding as setStartPage: null fields are kept in the JSON.
        String strJson = new GsonBuilder().serializeNulls().create().toJson(value);
        edit.putString("splash_prompt_new", strJson);
        edit.apply();
    }

    public static WeatherWarningBean getWeatherWarningBeanNew() {
        String json = sp.getString("splash_weather_warning_new", "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, WeatherWarningBean.class);
        }
        return null;
    }


    public static void setWeatherWarningBeanNew(WeatherWarningBean value) {
        SharedPreferences.Editor edit = sp.edit();
        String strJson = new GsonBuilder().serializeNulls().create().toJson(value);
        edit.putString("splash_weather_warning_new", strJson);
        edit.apply();
    }

    /**
     * 本地保存host
     *
     * @param host
     */
    public static void saveHost(String host) {
        // The string is stored as given, but getSavedHost parses it as a JSON array of strings.
        // The caller must therefore pass text such as ["a","b"], or getSavedHost fails to parse
        // it.
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", host);
        edit.apply();
    }

    /**
     * 读取本地保存的host
     */
    public static ArrayList<String> getSavedHost() {
        String json = sp.getString("KEY_CHANGE_HOST_FOR_DEBUG_ONLY", "");
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<String> at run
            // time, which a plain class literal cannot express.
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return null;
    }

    public static List<ThemeLabel> getNewsThemeLabel() {
        String json = sp.getString("splash_news_theme_label", "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, new TypeToken<List<ThemeLabel>>() {
            }.getType());
        }
        return null;
    }

    public static void setNewsThemeLabel(List<ThemeLabel> themeLabels) {
        SharedPreferences.Editor edit = sp.edit();
        // Uses a plain Gson, so unlike the single-bean setters, null fields inside each ThemeLabel
        // are left out of the JSON.
        String json = new Gson().toJson(themeLabels);
        edit.putString("splash_news_theme_label", json);
        edit.apply();
    }

    public static List<ThemeLabel> getReportChannel() {
        // Report channels are ThemeLabel lists under their own key, parsed the same way as the
        // theme label lists.
        String json = sp.getString("splash_report_channel", "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, new TypeToken<List<ThemeLabel>>() {
            }.getType());
        }
        return null;
    }

    public static void setReportChannel(List<ThemeLabel> channels) {
        SharedPreferences.Editor edit = sp.edit();
        String json = new Gson().toJson(channels);
        edit.putString("splash_report_channel", json);
        edit.apply();
    }

    public static List<ThemeLabel> getMediaThemeLabel() {
        // The getter and setter must use the same key text, including the "_new_one" suffix.
        // Renaming it in one place makes previously saved labels unreachable.
        String json = sp.getString("splash_medial_theme_label_new_one", "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, new TypeToken<List<ThemeLabel>>() {
            }.getType());
        }
        return null;
    }

    public static void setMediaThemeLabel(List<ThemeLabel> themeLabels) {
        SharedPreferences.Editor edit = sp.edit();
        String json = new Gson().toJson(themeLabels);
        edit.putString("splash_medial_theme_label_new_one", json);
        edit.apply();
    }

    public static List<ThemeLabel> getFriendThemeLabel() {
        String json = sp.getString("splash_friend_theme_label_new", "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, new TypeToken<List<ThemeLabel>>() {
            }.getType());
        }
        return null;
    }

    public static void setFriendThemeLabel(List<ThemeLabel> themeLabels) {
        SharedPreferences.Editor edit = sp.edit();
        String json = new Gson().toJson(themeLabels);
        edit.putString("splash_friend_theme_label_new", json);
        edit.apply();
    }

    public static List<ThemeLabel> getVideoThemeLabel() {
        String json = sp.getString("splash_video_theme_label_new", "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, new TypeToken<List<ThemeLabel>>() {
            }.getType());
        }
        return null;
    }

    public static void setVideoThemeLabel(List<ThemeLabel> themeLabels) {
        SharedPreferences.Editor edit = sp.edit();
        String json = new Gson().toJson(themeLabels);
        edit.putString("splash_video_theme_label_new", json);
        edit.apply();
    }

    public static List<MyPostBean> getPublishDraft() {
        // The whole draft list is read in one piece, and setPublishDraft replaces the full list.
        // Adding one draft therefore means reading the list, changing it and writing it back.
        String json = sp.getString("splash_publish_draft", "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, new TypeToken<List<MyPostBean>>() {
            }.getType());
        }
        return null;
    }


    public static void setPublishDraft(List<MyPostBean> postBeans) {
        SharedPreferences.Editor edit = sp.edit();
        // An empty list is stored as "[]", which is non-empty text, so getPublishDraft returns an
        // empty list for it rather than null.
        String json = new Gson().toJson(postBeans);
        edit.putString("splash_publish_draft", json);
        edit.apply();
    }

    /**
     * 保存文章字体大小
     *
     * @param detailTextZoom
     */
    public static void setDetailTextZoom(int detailTextZoom) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("detail_text_zoom", detailTextZoom);
        edit.apply();
    }

    /**
     * 获取文章字体大小
     */
    public static int getDetailTextZoom() {
        // Returns 100 until setDetailTextZoom has stored a value.
        return sp.getInt("detail_text_zoom", 100);
    }

}
