/*
 * Opens the site selection screen and keeps the chosen site path in shared preferences. show reads
 * max_level, affect_global and hide_province from params and wraps the given SiteAPI, or the
 * built-in DistrictInfoController-backed one, in an ILoadSiteInfoProxy. It registers that proxy
 * and the callback with SiteProxyCenter, then starts SiteInfoActivity with params as a JSON
 * string. The maxLevel, affectGlobal and hideProvince fields are shared by every proxy and by the
 * default SiteAPI, so a later show call changes them for earlier ones too. getLastSite and
 * getGlobalSite read the stored path back, falling back to getDefaultSite and its module config.
 */
package com.alibaba.gov.android.sitemid;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteAPI;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.event.CommonEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.helper.DistrictInfoController;
import com.alibaba.gov.android.sitemid.helper.SiteProxyCenter;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位选择
 */
public class EPSiteMidServiceImpl implements ISiteMidService {
    public static final String MODULE_CONFIG_KEY = "EPSiteMid";
    SiteAPI mSiteAPI = null;
    /**
     * Deepest selectable level: children at this level are marked leaf in loadData, and
     * fetchParentData trims path entries at or below it.
     */
    private int maxLevel = 3;
    private boolean affectGlobal = true;
    private boolean hideProvince = false;
    private JSONObject mConfig;

    @Override
    public void show(Context context, SiteAPI siteAPI, JSONObject params, SiteSelectionCallback callback) {
        if (siteAPI == null) {
            mSiteAPI = new EPSiteMidDefaultSiteAPIImpl();
        } else {
            mSiteAPI = siteAPI;
        }

        // max_level is clamped to at least 3, so 2 becomes 3 and 5 stays 5. A missing key resets
        // it to 3, so a previous call's value does not carry over.
        if (params.containsKey("max_level")) {
            maxLevel = params.getIntValue("max_level");
            if (maxLevel < 3) {
                maxLevel = 3;
            }
        } else {
            maxLevel = 3;
        }

        if (params.containsKey("affect_global")) {
            affectGlobal = params.getBooleanValue("affect_global");
        } else {
            affectGlobal = true;
        }

        // getBooleanValue gives false for a missing key, so hide_province defaults to off.
        hideProvince = params.getBooleanValue("hide_province");

        if (mSiteAPI != null) {
            ILoadSiteInfoProxy loadSiteInfoProxy = new ILoadSiteInfoProxy() {
                @Override
                public void loadData(SiteParams siteParams, OnDataLoadListener callback) {
                    // Works in two steps. It resolves the ancestor path of siteParams.code and
                    // takes the path's last entry as the current site, then fetches that site's
                    // children. An empty path or a null child list returns without calling
                    // callback.
                    mSiteAPI.fetchParentData(siteParams.code, (path, errorMsg) -> {
                        int parentCount = path == null ? 0 : path.size();
                        if (parentCount == 0) {
                            return;
                        }

                        SiteModel siteModel = path.get(parentCount - 1);
                        mSiteAPI.fetchSiteData(siteModel.code, (data, errorMsg2) -> {
                            if (data == null) {
                                return;
                            }
                            SiteInfo siteInfo = new SiteInfo();
                            siteInfo.code = siteModel.code;
                            siteInfo.name = siteModel.name;
                            if (parentCount > 1) {
                                // The next-to-last path entry is the parent; a one-entry path
                                // leaves parentCode unset.
                                siteInfo.parentCode = path.get(parentCount - 2).code;
                            }

                            if (!data.isEmpty()) {
                                siteInfo.isLeaf = false;
                                siteInfo.list = new ArrayList<>();
                                for (SiteModel item : data) {
                                    // Children already at maxLevel are forced to leaf whatever the
                                    // service reported. For example, with maxLevel 3 a level-3
                                    // child is marked as leaf.
                                    if (!item.isLeaf && item.level == maxLevel) {
                                        item.isLeaf = true;
                                    }

                                    // Drops the child whose code is 339900 when hide_province is
                                    // set; all other children are kept in their original order.
                                    if ("339900".equals(item.code) && hideProvince) {
                                    } else {
                                        siteInfo.list.add(item);
                                    }
                                }
                            }

                            callback.onDataLoaded(path, siteInfo);
                        });
                    });
                }

                @Override
                public void onSiteSelected(List<SiteModel> path) {
                    // When affectGlobal is set, the path is stored before callback runs, so
                    // getLastSite and getGlobalSite already return the new site from inside the
                    // callback.
                    setGlobalSiteList(path);//全局修改当前站点为选择的站点

                    SiteModel siteModel = path.get(path.size() - 1);
                    if (callback != null) {
                        callback.onSiteSelect(siteModel, siteModel.code);
                    }

                    // The switch_site CommonEvent carries the picked code as siteId and is posted
                    // only when affect_global was not turned off.
                    if (affectGlobal) {
                        JSONObject jb = new JSONObject();
                        jb.put("siteId", siteModel.code);
                        EventBus.getDefault().post(new CommonEvent("switch_site", jb));
                    }
                }
            };

            SiteProxyCenter.getInstance().set(loadSiteInfoProxy);
            SiteProxyCenter.getInstance().setSiteSelectionCallback(callback);
        }

        Intent siteInfoActivityIntent = new Intent(context, SiteInfoActivity.class);
        siteInfoActivityIntent.putExtra("site_params", params.toJSONString());
        context.startActivity(siteInfoActivityIntent);
    }

    /**
     * With affectGlobal false, the selection is reported but not stored, so the earlier stored
     * path stays in place.
     */
    private void setGlobalSiteList(List<SiteModel> list) {
        if (!affectGlobal) {
            return;
        }

        SharedPreferencesUtil.putString("com.alibaba.gov.android.site.local.new", JSON.toJSONString(list));
    }

    /**
     * Stores a one-entry path, so both getLastSite and getGlobalSite return this site afterwards.
     */
    @Override
    public void setLocatedSite(SiteModel siteModel) {
        List<SiteModel> list = new ArrayList<>();
        list.add(siteModel);
        SharedPreferencesUtil.putString("com.alibaba.gov.android.site.local.new", JSON.toJSONString(list));
    }

    @Override
    public SiteModel getLastSite() {
        // Returns the last path entry, the deepest chosen site, with adCode copied from code. An
        // empty cache falls back to getDefaultSite. So does an unparsable one, or an empty list,
        // whose get(-1) throws inside the try.
        String locationCache = SharedPreferencesUtil.getString("com.alibaba.gov.android.site.local.new", "");
        if (!TextUtils.isEmpty(locationCache)) {
            try {
                List<SiteModel> list = JSON.parseArray(locationCache, SiteModel.class);
                SiteModel siteModel = list.get(list.size() - 1);
                siteModel.adCode = siteModel.code;
                return siteModel;
            } catch (Exception e) {
                e.printStackTrace();
                GLog.e(e.getLocalizedMessage());
                return getDefaultSite();
            }
        } else {
            return getDefaultSite();
        }
    }

    @Override
    public SiteModel getGlobalSite() {
        String locationCache = SharedPreferencesUtil.getString("com.alibaba.gov.android.site.local.new", "");
        if (!TextUtils.isEmpty(locationCache)) {
            try {
                List<SiteModel> list = JSON.parseArray(locationCache, SiteModel.class);
                SiteModel siteModel = null;
                // Caps the returned depth at the third entry: a 4-entry path returns index 2,
                // while a path of 1 to 3 entries returns its last entry.
                if (list.size() > 3) {
                    siteModel = list.get(2);
                } else {
                    siteModel = list.get(list.size() - 1);
                }

                siteModel.adCode = siteModel.code;
                return siteModel;
            } catch (Exception e) {
                e.printStackTrace();
                GLog.e(e.getLocalizedMessage());
                return getDefaultSite();
            }
        } else {
            return getDefaultSite();
        }
    }

    /**
     * Builds the fallback from the params.default object of this module's config, cached in
     * mConfig. A missing config or a parse failure leaves an empty SiteModel, whose blank fields
     * then get the hard-coded values below.
     */
    private SiteModel getDefaultSite() {
        Object object = AppConfig.getConfig(MODULE_CONFIG_KEY, "module_config");
        if (object != null && object instanceof JSONObject) {
            mConfig = (JSONObject) object;
        }

        SiteModel defaultSiteModel = new SiteModel();
        if (mConfig != null) {
            try {
                defaultSiteModel = JSON.parseObject(mConfig.getJSONObject("params").get("default").toString(), SiteModel.class);
            } catch (Exception e) {
                e.printStackTrace();
                GLog.e(e.getLocalizedMessage());
            }
        }

        if (TextUtils.isEmpty(defaultSiteModel.name)) {
            defaultSiteModel.name = "浙江省";
        }

        if (TextUtils.isEmpty(defaultSiteModel.adCode)) {
            defaultSiteModel.adCode = "339900";
        }

        if (TextUtils.isEmpty(defaultSiteModel.code)) {
            defaultSiteModel.code = "330000";
        }

        // code is always replaced by adCode, so the returned model's code equals its adCode, which
        // is 339900 unless the config supplies one.
        defaultSiteModel.code = defaultSiteModel.adCode;
        return defaultSiteModel;
    }

    /**
     * Default SiteAPI backed by DistrictInfoController. As an inner class it reads the enclosing
     * maxLevel at call time, so values set later in show still apply.
     */
    class EPSiteMidDefaultSiteAPIImpl implements SiteAPI {
        DistrictInfoController controller = new DistrictInfoController();

        @Override
        public void fetchSiteData(String code, SiteAPICallback callback) {
            // Only a JSONArray result is mapped to a list of SiteModel children. Any other result,
            // a null result or an error yields null data with an error message.
            controller.queryChildDistrictById(code)
                    .subscribe(result -> {
                        if (result != null) {
                            if (result instanceof JSONArray) {
                                callback.callback(JSON.parseArray(result.toJSONString(), SiteModel.class), null);
                            } else {
                                callback.callback(null, "获取站点失败");
                            }
                        } else {
                            callback.callback(null, "获取站点失败");
                        }
                    }, throwable -> {
                        // On error the callback is called with no data and an error message.
                        GLog.e(throwable.getLocalizedMessage());
                        callback.callback(null, "获取站点失败");
                    });
        }

        @Override
        public void fetchParentData(String code, SiteAPICallback callback) {
            controller.queryDistrictPathById(code)
                    .subscribe(result -> {
                        if (result != null) {
                            if (result instanceof JSONArray) {
                                List<SiteModel> list = JSON.parseArray(result.toJSONString(), SiteModel.class);
                                // Walks from the deepest entry upward, removing entries deeper
                                // than maxLevel - 1, and reports the trimmed list at the first
                                // entry that is not. For example, with maxLevel 3 and levels
                                // [1,2,3,4], entries 4 and 3 are removed and [1,2] is passed to
                                // callback.
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    SiteModel item = list.get(i);
                                    if (item.level <= maxLevel - 1) {
                                        callback.callback(list, null);
                                        return;
                                    } else {
                                        list.remove(item);
                                    }
                                }
                            } else {
                                callback.callback(null, "获取站点失败");
                            }
                        } else {
                            callback.callback(null, "获取站点失败");
                        }
                    }, throwable -> {
                        GLog.e(throwable.getLocalizedMessage());
                        callback.callback(null, "获取站点失败");
                    });
        }
    }
}
