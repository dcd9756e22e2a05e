package com.ali.zw.mvp.jupiter.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.ali.zw.jupiter.hybrid.plugin.EGPluginExecutor;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.mvp.jupiter.service.ZWJupiterService;
import com.alibaba.gov.android.api.jupiter.IJupiterPluginExecuteService;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProviderService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * Jupiter模块启动入口类
 *
 **/
public class JupiterModule implements IModuleService {

    private static final String TAG = JupiterModule.class.getName();

    @Override
    public void loadModule() {
        // Registers the plugin executor, the Jupiter service and the provider service under their
        // interface class names, so callers look them up by those names through ServiceManager.
        ServiceManager.getInstance().registerService(IJupiterPluginExecuteService.class.getName(), new EGPluginExecutor());
        ServiceManager.getInstance().registerService(IJupiterService.class.getName(), ZWJupiterService.getInstance());
        // 注册IJupiterProviderService服务
        ServiceManager.getInstance().registerService(IJupiterProviderService.class.getName(), ProviderManager.getInstance());

        // Jupiter is initialised after registration, so the service is already findable by name
        // when init runs.
        ZWJupiterService.getInstance().init(ApplicationAgent.getApplication());
    }

    @Override
    public void loadModuleLazy() {
        GLog.i(TAG, "begin register LoginReceiver");
        // Assumes the login module has already registered ILoginService by the time the lazy load
        // runs; the result is used without a null check.
        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        loginService.registerLoginReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the logout action is handled; any other broadcast reaching this receiver is
                // ignored.
                if (TextUtils.equals(intent.getAction(), "com.alibaba.gov.sdk.logout.broadcast")) {
                    GLog.i(TAG, "logout received, clear all cookies");
                    // Both the system WebView cookie store and the UC WebView cookie store are
                    // cleared, since each keeps its own cookies. A failure is logged and not
                    // rethrown, so the receiver does not crash.
                    try {
                        CookieManager.getInstance().removeAllCookie();
                        com.uc.webview.export.CookieManager.getInstance().removeAllCookies(aBoolean -> {
                        });
                    } catch (Exception e) {
                        GLog.e(TAG, e.getMessage(), e);
                    }
                }
            }
        });
    }

    @Override
    public void unloadModule() {
        // Only IJupiterService is unregistered here; the plugin executor and provider service
        // registered in loadModule stay registered.
        ServiceManager.getInstance().unRegisterService(IJupiterService.class.getName());
    }
}
