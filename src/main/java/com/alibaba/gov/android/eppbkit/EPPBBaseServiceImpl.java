/*
 * Launches a module's pages from URIs, using the module config and the shared page registry. Each
 * start call first reloads the config for the name the subclass returns from moduleName.
 * startActivity then strips the URI to scheme, host and path and looks that key up in
 * EPPBKitPageManager. If a class is registered, it starts that activity with the query parameters
 * as string extras; otherwise it hands the whole URI to the router service. The config getters all
 * delegate to the one EPPBKitConfigManager each instance owns.
 */
package com.alibaba.gov.android.eppbkit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.pbk.IEPPBBaseService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.Map;
import java.util.Set;

public abstract class EPPBBaseServiceImpl implements IEPPBBaseService {
    /**
     * One config manager per service instance; option entries and the loaded module config both
     * live here.
     */
    protected EPPBKitConfigManager configManager;

    public EPPBBaseServiceImpl() {
        this.configManager = new EPPBKitConfigManager();
    }

    @Override
    public void setOptionConfig(Map<String, String> optionConfig) {
        configManager.optionConfig(optionConfig);
    }

    public void init() {
        configManager.initConfig(moduleName());
    }

    @Override
    public void start() {
        // The config is reloaded here so that getMainPage reads the "main" entry of the current
        // module config.
        configManager.initConfig(moduleName());

        String mainPage = configManager.getMainPage();
        startActivity(mainPage);
    }

    @Override
    public void start(String uri) {
        configManager.initConfig(moduleName());
        startActivity(uri);
    }

    void startActivity(String uri) {
        String className = EPPBKitPageManager.INSTANCE().getPageClassName(getUrl(uri));
        if (TextUtils.isEmpty(className)) {
            // With no registered class, the full URI, query included, goes to the router together
            // with the current activity.
            IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
            routerService.goToUri(ActivityManager.getInstance().getCurrentActivity(), uri);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(ActivityManager.getInstance().getCurrentActivity(), className);
        // Extras come from the original URI, not from the stripped lookup key.
        Bundle bundle = getBundle(uri);
        intent.putExtras(bundle);
        ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
    }

    /**
     * Drops the query and fragment by rebuilding scheme + "://" + host + path; if an exception is
     * thrown, the input is returned unchanged.
     */
    private String getUrl(String targetUri) {
        try {
            Uri uri = Uri.parse(targetUri);
            targetUri = uri.getScheme()
                    + "://"
                    + uri.getHost() +
                    uri.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e(e.getLocalizedMessage());
        }
        return targetUri;
    }

    /**
     * Copies each query parameter as a string extra, so "?id=3&tab=a" gives id="3" and tab="a";
     * for a repeated name only the first value is kept, and a failure leaves whatever was added
     * before it.
     */
    private Bundle getBundle(String targetUri) {
        Uri uri = Uri.parse(targetUri);
        Bundle bundle = new Bundle();
        try {
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            for (String queryParameterName : queryParameterNames) {
                bundle.putString(queryParameterName, uri.getQueryParameter(queryParameterName));
            }
        } catch (Exception e) {
            GLog.e(e.getLocalizedMessage());
            e.printStackTrace();
        }
        return bundle;
    }

    @Override
    public JSONObject getPageConfig(String scheme) {
        return configManager.getPageConfig(scheme);
    }

    @Override
    public <T> T getConfigByModule(String configKey, Class<T> clazz) {
        return configManager.getConfig(configKey, clazz);
    }

    @Override
    public String getOptionConfig(String key) {
        return configManager.getOptionConfig(key);
    }

    public abstract String moduleName();
}
