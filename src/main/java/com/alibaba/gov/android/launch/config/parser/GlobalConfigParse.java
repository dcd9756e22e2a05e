/*
 * Stores the string under the global-config meta-data key in AppConfig, reading the Bundle that
 * MetaDataParse cached earlier. If no Bundle was cached it does nothing, and any exception is
 * logged rather than thrown.
 */
package com.alibaba.gov.android.launch.config.parser;

import android.app.Application;

import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;

/**
 * <p>说明: 全局配置解析<br>
 * 此类获取app的manifest标签中的metaData中的alibaba_gov_global_config对应的内容<br>
 */
public class GlobalConfigParse implements IConfigParse {
    private static final String ALIBABA_GOV_GLOBAL_CONFIG = "alibaba_gov_global_config";
    private static final String TAG = "GlobalConfigParse";

    /**
     * Needs no Application, because everything it reads comes from the cached meta-data.
     */
    @Override
    public void init(Application application) {
    }

    @Override
    public void parseConfig() {
        parseConfigInternal();
    }

    private void parseConfigInternal() {
        try {
            if (MetaDataInfo.getMetaData() != null) {
                //可以获取全局配置，直接保存
                AppConfig.setGlobalConfig(MetaDataInfo.getMetaData().getString(ALIBABA_GOV_GLOBAL_CONFIG));
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }
}
