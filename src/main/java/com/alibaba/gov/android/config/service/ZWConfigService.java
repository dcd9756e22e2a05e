/*
 * Serves configuration lookups from a lazily created singleton backed by two separate stores,
 * ConfigUtil and NewConfigUtil. Single values and whole JSON objects are read from whichever store
 * the method names, and loadConfig hands fetching to LoadConfigHelper. Only getConfig reports the
 * requested name to a listener before reading.
 */
package com.alibaba.gov.android.config.service;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.config.listener.GetConfigListener;
import com.alibaba.gov.android.config.listener.IGetConfigListener;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.alibaba.gov.android.config.manager.LoadConfigHelper;
import com.alibaba.gov.android.config.manager.NewConfigUtil;

/**
 * 中台配置项服务实现类
 */
public class ZWConfigService implements IConfigService {
    /**
     * Created once with the singleton and never reassigned, so the null check in getConfig only
     * guards the declaration.
     */
    private IGetConfigListener mGetConfigListener = new GetConfigListener();

    public static IConfigService getInstance() {
        // The nested holder class is initialised by the JVM on the first call here, which builds
        // exactly one instance lazily without explicit locking.
        return ZWConfigServiceHolder.sInstance;
    }

    private ZWConfigService() {
    }

    @Override
    public String getConfig(String configName) {
        if (mGetConfigListener != null) {
            mGetConfigListener.onConfigGet(configName);
        }
        // Yields null when the store has no configs or the key is absent; getString also converts
        // non-string values to text.
        JSONObject config = ConfigUtil.getConfigs();
        if (config != null) {
            return config.getString(configName);
        }
        return null;
    }

    @Override
    public String getNewConfig(String configName) {
        JSONObject config = NewConfigUtil.getConfigs();
        if (null != config) {
            return config.getString(configName);
        }
        return null;
    }

    @Override
    public void loadConfig() {
        LoadConfigHelper.getInstance().loadConfig();
    }

    @Override
    public JSONObject getAllConfig() {
        return ConfigUtil.getConfigs();
    }

    @Override
    public JSONObject getNewAllConfig() {
        return NewConfigUtil.getConfigs();
    }

    private static class ZWConfigServiceHolder {
        private static final ZWConfigService sInstance = new ZWConfigService();
    }
}
