/*
 * Implements IJupiterService as a stateless singleton in which every method forwards to a
 * container-side singleton. Jupiter handles init and page start, the two plugin managers take
 * JSAPI classes, ProviderManager takes providers and JupiterAppIdManager supplies the app id.
 */
package com.ali.zw.mvp.jupiter.service;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ali.zw.jupiter.Jupiter;
import com.ali.zw.jupiter.JupiterAppIdManager;
import com.ali.zw.jupiter.hybrid.plugin.core.PluginManager;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.jupiter.plugin.core.EGPluginManager;
import com.uc.webview.export.CookieManager;

/**
 * zw jupiter service
 *
 **/
public class ZWJupiterService implements IJupiterService {

    private ZWJupiterService() {
    }

    /**
     * Holder idiom: class initialization creates INSTANCE once, thread-safely, on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        public static final ZWJupiterService INSTANCE = new ZWJupiterService();
    }

    @Override
    public void init(Application application){
        Jupiter.init(application);
    }

    @Override
    public void startUrl(Context context, String url, Bundle bundle){
        Jupiter.startUrl(context, url, bundle);
    }

    @Override
    public void clearCookies(){
        // Clears only the com.uc.webview cookie store and ignores the completion result; the
        // android.webkit store is left as it is.
        CookieManager.getInstance().removeAllCookies(aBoolean -> {});
    }

    @Override
    @Deprecated
    public void registerApiPlugin(String service, Class<? extends ApiPlugin> clz){
        // Goes to the older PluginManager, whereas registerEGApiPlugin feeds EGPluginManager, the
        // manager that JupiterModule uses.
        PluginManager.getInstance().registerPlugin(service, clz);
    }

    @Override
    public void registerEGApiPlugin(String s, Class<? extends EGApiPlugin> clz) {
        EGPluginManager.getInstance().registerPlugin(s, clz);
    }

    @Override
    public void registerProvider(String s, IJupiterProvider iJupiterProvider) {
        ProviderManager.getInstance().registerProvider(s, iJupiterProvider);
    }

    @Override
    public void registerSingleProvider(String s, IJupiterProvider iJupiterProvider) {
        // Makes the same ProviderManager.registerProvider call as registerProvider.
        ProviderManager.getInstance().registerProvider(s, iJupiterProvider);
    }

    @Override
    public String getGlobalAppId() {
        return JupiterAppIdManager.getInstance().getAppId();
    }

    public static final ZWJupiterService getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
