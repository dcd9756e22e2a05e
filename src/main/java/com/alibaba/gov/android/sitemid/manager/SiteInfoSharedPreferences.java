/*
 * Persists site-selection history in one private SharedPreferences file, opened through a lazily
 * created singleton. The history sits under one key as a JSON array of strings, each string being
 * the JSON of one selected site path (a list of SiteModel), newest first and capped at five.
 * saveSiteInfo rewrites that array and getSiteInfo parses both layers back. A separate key holds
 * only the latest path for saveLastSiteInfo and getLastSiteInfo, and clearSiteInfo removes both
 * keys at once.
 */
package com.alibaba.gov.android.sitemid.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.foundation.ApplicationAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用SharedPreferences持久化站点选择历史信息
 */
public class SiteInfoSharedPreferences implements ISiteInfoManager {
  private static final String SITE_SET_KEY = "com.ali.zw.common.site.manager.SiteInfoSharedPreferencessite_set";
  private static final String LAST_SITE_SET_KEY = "com.ali.zw.common.site.manager.SiteInfoSharedPreferencessite_last";
  private static final String SP_KEY = "com.ali.zw.common.site.manager.SiteInfoSharedPreferences";
  /**
   * Maximum number of history paths kept; adding a sixth distinct path drops the oldest one.
   */
  private static final int CACHE_NUMBER = 5;
  private SharedPreferences mPreferences;

  private SiteInfoSharedPreferences() {
    mPreferences = ApplicationAgent.getApplication().getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
  }

  private static class PreferencesPersistentHolder {
    /**
     * The holder class is initialised on the first getInstance call, so the preferences file is
     * opened lazily and the JVM's class-initialisation locking creates the instance once.
     */
    private static final SiteInfoSharedPreferences INSTANCE = new SiteInfoSharedPreferences();
  }

  public static SiteInfoSharedPreferences getInstance() {
    return PreferencesPersistentHolder.INSTANCE;
  }

  @Override
  public List<List<SiteModel>> getSiteInfo() {
    String s = mPreferences.getString(SITE_SET_KEY, null);
    List<String> objectSets = s != null ? JSONArray.parseArray(s, String.class) : new ArrayList<>();
    List<List<SiteModel>> sets = new ArrayList<>();
    for (String object : objectSets) {
      if (!TextUtils.isEmpty(object)) {
        List<SiteModel> siteModels = JSONArray.parseArray(object, SiteModel.class);
        sets.add(siteModels);
      }
    }
    return sets;
  }

  @Override
  public void saveSiteInfo(List<SiteModel> site) {
    SharedPreferences.Editor edit = mPreferences.edit();
    String object = JSON.toJSONString(site);
    List<String> objectSets = new ArrayList<>();
    String s = mPreferences.getString(SITE_SET_KEY, null);
    if (s != null) {
      objectSets = JSONArray.parseArray(s, String.class);
    }
    // Duplicates are found by exact JSON string equality, so a path serialised identically moves
    // to the front instead of appearing twice; e.g. history [A,B,C] plus B becomes [B,A,C].
    if (objectSets.contains(object)) {
      objectSets.remove(object);
    }
    objectSets.add(0, object);
    // One removal is enough because each call adds exactly one entry to a list that was already at
    // most five long.
    if (objectSets.size() > CACHE_NUMBER) {
      objectSets.remove(objectSets.size() - 1);
    }
    edit.putString(SITE_SET_KEY, JSONArray.toJSONString(objectSets));
    edit.apply();
  }

  @Override
  public void saveLastSiteInfo(List<SiteModel> site) {
    SharedPreferences.Editor editor = mPreferences.edit();
    String s = JSON.toJSONString(site);
    editor.putString(LAST_SITE_SET_KEY, s);
    editor.apply();
  }

  @Override
  public List<SiteModel> getLastSiteInfo() {
    String s = mPreferences.getString(LAST_SITE_SET_KEY, null);
    List<SiteModel> objectSets = new ArrayList<>();
    if (s != null) {
      objectSets = JSONArray.parseArray(s, SiteModel.class);
    }
    return objectSets;
  }

  @Override
  public void clearSiteInfo() {
    mPreferences.edit().clear().apply();
  }
}
