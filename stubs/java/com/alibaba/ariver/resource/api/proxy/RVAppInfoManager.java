// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.resource.api.proxy;

import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.List;

public interface RVAppInfoManager {
    AppModel getAppModel(AppInfoQuery query);

    AppInfoModel getAppInfoModel(AppInfoQuery query);

    String findUrlMappedAppId(String url);

    void refreshUpdateTime(String appId, long updateTime);

    void saveAppModelList(List<AppModel> appModels);

    long getLastUpdateTime(String appId);
}
