/*
 * Serves app models from JSON files bundled in the host's assets, caching each parsed model by app
 * id. getAppInfoModel reuses getAppModel, so both methods share one cache. The URL-mapping,
 * update-time and save methods do no work and return null, zero or nothing.
 */
package com.alibaba.ariver.proxy;

import android.content.res.Resources;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MockAppInfoManager implements RVAppInfoManager {

    /**
     * Cache keyed by app id; it is filled lazily by getAppModel and never cleared.
     */
    private final Map<String, AppModel> mMockedModels = new ConcurrentHashMap<>();

    @Override
    public AppModel getAppModel(AppInfoQuery query) {
        // A cache hit skips the asset read entirely, so a later change to the asset file is not
        // seen.
        if (mMockedModels.containsKey(query.getAppId())) {
            return mMockedModels.get(query.getAppId());
        }
        Resources res = RVProxy.get(RVEnvironmentService.class).getResources(null);
        // For app id "demo" the file read is "packages/demo.appinfo.json" under the assets root.
        String assetPath = "packages/" + query.getAppId() + ".appinfo.json";
        String str = IOUtils.readAsset(res, assetPath);
        // A missing or unreadable asset yields null, and nothing is cached, so the next call tries
        // the asset again.
        if (str == null) {
            return null;
        }
        AppModel appModel = JSONUtils.parseObject(str.getBytes(), AppModel.class);
        mMockedModels.put(query.getAppId(), appModel);
        return appModel;
    }

    @Override
    public AppInfoModel getAppInfoModel(AppInfoQuery query) {
        // A hit returns the info part of the cached model; a miss loads and caches the model via
        // getAppModel.
        if (mMockedModels.containsKey(query.getAppId())) {
            return mMockedModels.get(query.getAppId()).getAppInfoModel();
        }
        AppModel appModel = getAppModel(query);
        if (appModel != null) {
            return appModel.getAppInfoModel();
        }
        return null;
    }

    @Override
    public String findUrlMappedAppId(String url) {
        return null;
    }

    @Override
    public void refreshUpdateTime(String appId, long updateTime) {

    }

    @Override
    public void saveAppModelList(List<AppModel> appModels) {

    }

    @Override
    public long getLastUpdateTime(String appId) {
        return 0;
    }
}
