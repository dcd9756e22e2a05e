package com.alibaba.gov.android.api.jupiter;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;

/**
 * IJupiterService 提供访问 Jupiter 引擎的能力
 *
 */
public interface IJupiterService {

    /**
     * Takes the Application so the engine is set up app-wide.
     */
    void init(Application application);

    void clearCookies();

    void startUrl(Context context, String url, Bundle bundle);

    /**
     * Superseded by registerEGApiPlugin; ApiPlugin takes an action argument and returns a handled
     * flag.
     */
    @Deprecated
    void registerApiPlugin(String method, Class<? extends ApiPlugin> clazz);

    /**
     * register JS plugin
     *
     * @param method method
     * @param clazz  clazz
     */
    void registerEGApiPlugin(String method, Class<? extends EGApiPlugin> clazz);

    /**
     * Registers a provider under methodName, alongside registerSingleProvider.
     */
    void registerProvider(String methodName, IJupiterProvider provider);

    /**
     * register single provider
     *
     * @param methodName methodName
     * @param provider   provider
     */
    void registerSingleProvider(String methodName, IJupiterProvider provider);


    /**
     * App id shared across the engine.
     */
    String getGlobalAppId();
}
