/*
 * Chooses a meta-data key from the current environment and stores the string found under that key
 * as AppConfig's module config. Like the global parser, it depends on MetaDataParse having filled
 * MetaDataInfo first. It does nothing without that Bundle, and it logs failures rather than
 * throwing them.
 */
package com.alibaba.gov.android.launch.config.parser;

import android.app.Application;

import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;

/**
 * <p>说明: 业务模块配置解析</p>
 * <p>按当前环境从metadata中读取对应的模块配置并保存<br>
 */
public class ModuleConfigParse implements IConfigParse {
    private static final String TAG = "ModuleConfigParse";
    private static final String ALIBABA_GOV_MODULE_CONFIG = "alibaba_gov_module_config";
    private static final String ALIBABA_GOV_MODUE_CONFIG_DAILY = "alibaba_gov_module_config_dev";
    private static final String ALIBABA_GOV_MODUE_CONFIG_PRE = "alibaba_gov_module_config_pre";
    private static final String ALIBABA_GOV_MODUE_CONFIG_TEST = "alibaba_gov_module_config_test";

    @Override
    public void init(Application application) {
    }

    @Override
    public void parseConfig() {
        try {
            // A key missing from the Bundle yields null, and that null is passed to AppConfig
            // unchanged.
            if (MetaDataInfo.getMetaData() != null) {
                //可以获取模块配置，直接保存
                AppConfig.setModuleConfig(MetaDataInfo.getMetaData().getString(getModuleConfig()));
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * 获取不同环境配置的模块配置key<br>
     */
    private String getModuleConfig() {
        // The checks run in the order daily, pre, test, so the first true flag decides the key.
        // When no flag is true, the plain key without a suffix is used.
        if (EnvUtil.isDaily()) {
            return ALIBABA_GOV_MODUE_CONFIG_DAILY;
        } else if (EnvUtil.isPre()) {
            return ALIBABA_GOV_MODUE_CONFIG_PRE;
        } else if (EnvUtil.isTest()) {
            return ALIBABA_GOV_MODUE_CONFIG_TEST;
        }
        return ALIBABA_GOV_MODULE_CONFIG;
    }

}
