/*
 * Reads the app's manifest meta-data through the PackageManager, using the Application saved by
 * init. It caches the Bundle in MetaDataInfo so the other parsers and ModuleManager can read it
 * without another lookup.
 */
package com.alibaba.gov.android.launch.config.parser;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;

/**
 * <p>说明: app的METADATA数据解析 <br>
 * 便于其他地方能直接获取metadata数据，无需重复读取<br>
 */
public class MetaDataParse implements IConfigParse {
    private static final String TAG = "MetaDataParse";
    private Application mApplication;

    @Override
    public void init(Application application) {
        // Must be called before parseConfig, which dereferences this field.
        this.mApplication = application;
    }

    @Override
    public void parseConfig() {
        try {
            ApplicationInfo applicationInfo = mApplication.getPackageManager().getApplicationInfo(mApplication.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            // The Bundle is null when the manifest declares no meta-data, and it is stored as it
            // is; every reader shown checks it for null.
            MetaDataInfo.setMetaData(metaData);
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }

    }

}
